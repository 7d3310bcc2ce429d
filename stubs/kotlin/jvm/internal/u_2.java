// Stands in for the renamed Ref.IntRef.
package kotlin.jvm.internal;

public final class u_2 {
    public int a;
}
