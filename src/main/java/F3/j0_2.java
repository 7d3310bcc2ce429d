/*
 * Fixed table mapping indexes 0, 1 and 2 to 1, 2, 3.
 */
package F3;

public final class j0_2 {
    public static final int[] $SwitchMap$F3$b_2 = {1, 2, 3};
}
