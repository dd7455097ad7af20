// Stands in for the changed-flags helper the compiled code reaches as d20.N (updateChangedFlags).
package unnamed;

public final class d20 {
    public static int N(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
