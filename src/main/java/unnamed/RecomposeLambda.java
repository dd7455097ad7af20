/*
 * Recompose block of a restart scope holding the caller's changed flags; index 0 re-runs AccountSheet,
 * 2 re-runs LinkScreen.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import id.spool.downloader.ui.AccountSheetKt;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Serves as the update block of a restart scope. The composer calls it back with a Composer and a
 * boxed changed int, which is read through Number.
 */
public final class RecomposeLambda implements Function2 {
    private final int flags;
    private final byte index;

    public RecomposeLambda(int flags, byte index) {
        this.flags = flags;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The stored flags go first, followed by the composer and the newly passed changed value.
        // Any index other than 0 or 2 throws IllegalStateException carrying the index.
        switch (index) {
            case 0:
                return AccountSheetKt.recomposeAccountSheet(flags, (Composer) composer, ((Number) changed).intValue());
            case 2:
                return LinkScreenKt.renderLinkScreen(flags, (Composer) composer, ((Number) changed).intValue());
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
