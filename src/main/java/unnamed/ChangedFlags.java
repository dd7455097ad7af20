// Stands in for the runtime's updateChangedFlags, internal to Kotlin callers outside its module.
package unnamed;

public final class ChangedFlags {
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
