package flags

import protoflags.BooleanFlagField
import protoflags.FlagField

/**
 * A flag value: [first] is the bit offset, [last] the bit width and [step] the value.
 */
class Progression(val first: Int, val last: Int, val step: Int) {
    /**
     * Offset and width come from the field, and step is the value written there.
     */
    constructor(field: FlagField, step: Int) : this(field.offset, field.bitWidth, step)
    /**
     * A boolean flag is always written with value 1.
     */
    constructor(field: BooleanFlagField) : this(field, 1)
}
