/*
 * Maps RestrictionMode ordinals to switch case numbers: DROP gives 1, MASK gives 2 and PASS gives
 * 3.
 */
package F3;

import io.bidmachine.protobuf.sdk.RestrictionMode;

public final class c_2 {
    /**
     * Sized to the enum's value count so every ordinal is a valid index; any mode not listed reads
     * 0.
     */
    public static final int[] $SwitchMap$io$bidmachine$protobuf$sdk$RestrictionMode = new int[RestrictionMode.values().length];

    static {
        $SwitchMap$io$bidmachine$protobuf$sdk$RestrictionMode[RestrictionMode.RESTRICTION_MODE_DROP.ordinal()] = 1;
        $SwitchMap$io$bidmachine$protobuf$sdk$RestrictionMode[RestrictionMode.RESTRICTION_MODE_MASK.ordinal()] = 2;
        $SwitchMap$io$bidmachine$protobuf$sdk$RestrictionMode[RestrictionMode.RESTRICTION_MODE_PASS.ordinal()] = 3;
    }
}
