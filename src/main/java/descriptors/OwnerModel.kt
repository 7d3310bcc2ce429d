/*
 * An empty class, passed to DescriptorBuilder.withOwner as the owner.
 */
package descriptors

class OwnerModel
