/*
 * A DescriptorModel with no members or state of its own.
 */
package models

import descriptors.DescriptorModel

class DescriptorModelImpl : DescriptorModel
