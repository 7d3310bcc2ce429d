/*
 * An empty class, passed to DescriptorBuilder.withVisibility as the visibility.
 */
package descriptors

class VisibilityModel
