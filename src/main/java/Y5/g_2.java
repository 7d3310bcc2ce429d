package Y5;

/** One step of a data-class hash over a boolean field. */
public final class g_2 {

    private g_2() {
    }

    public static int c(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
