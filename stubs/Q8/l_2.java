// Stands in for kotlin.ResultKt.throwOnFailure (Java: Kotlin code cannot reach the raw Result form)
package Q8;

public final class l_2 {
    public static void Y(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
