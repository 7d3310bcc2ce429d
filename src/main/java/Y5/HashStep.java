package Y5;

/** One step of a data-class hash over a boolean field. */
public final class HashStep {

    private HashStep() {
    }

    public static int c(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }
}
