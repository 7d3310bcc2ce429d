package O;

/** Enum values stored as ordinal + 1 (0 is null). */
public final class i_2 {
    public static int b(int value) {
        return value - 1;
    }

    public static int[] c(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
