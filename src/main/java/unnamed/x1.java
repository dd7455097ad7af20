/*
 * Recompose block of a restart scope holding the caller's changed flags; index 0 re-runs AccountSheet.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import id.spool.downloader.ui.AccountSheetKt;

import kotlin.jvm.functions.Function2;

public final class x1 implements Function2 {
    private final int flags;
    private final byte index;

    public x1(int flags, byte index) {
        this.flags = flags;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (index == 0) {
            return AccountSheetKt.recomposeAccountSheet(flags, (Composer) composer, ((Number) changed).intValue());
        }
        throw new IllegalStateException(String.valueOf(index));
    }
}
