/*
 * Marker interface with no members, returned by DescriptorBuilder.build().
 */
package descriptors

interface DescriptorModel
