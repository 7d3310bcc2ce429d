/*
 * Declares a fluent builder in which every with-method returns a DescriptorBuilder, so calls chain
 * until build() yields the DescriptorModel. Some setters take a value, such as a config,
 * visibility, items, annotations, params, type, owner or name. Others take nothing and only switch
 * a setting on.
 */
package descriptors

import annotations.AnnotationSet
import names.NameModel
import substitution.SubstitutionParams
import types.TypeRef

interface DescriptorBuilder {
    /**
     * The config is nullable, so callers may pass null explicitly.
     */
    fun withConfig(config: BuilderConfig?): DescriptorBuilder
    fun withVisibility(visibility: VisibilityModel): DescriptorBuilder
    fun withDefaults(): DescriptorBuilder
    fun build(): DescriptorModel
    fun withItems(list: List<*>?): DescriptorBuilder
    fun withAnnotations(additionalAnnotations: AnnotationSet): DescriptorBuilder
    fun withTag(): DescriptorBuilder
    fun withExtra(): DescriptorBuilder
    fun withFlag(): DescriptorBuilder
    fun withMode(): DescriptorBuilder
    fun withKind(i: Int): DescriptorBuilder
    fun withParams(params: SubstitutionParams?): DescriptorBuilder
    fun withType(type: TypeRef): DescriptorBuilder
    fun withOwner(owner: OwnerModel): DescriptorBuilder
    fun withEmpty(): DescriptorBuilder
    fun withName(name: NameModel): DescriptorBuilder
    fun withSilent(): DescriptorBuilder
}
