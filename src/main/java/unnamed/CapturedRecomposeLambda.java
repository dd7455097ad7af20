/*
 * Recompose block of a restart scope holding one captured value and the caller's changed flags;
 * index 3 re-runs SpoolTheme with its content.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import id.spool.downloader.ui.ThemeKt;

import kotlin.jvm.functions.Function2;

public final class CapturedRecomposeLambda implements Function2 {
    private final Object captured;
    private final int flags;
    private final byte index;

    public CapturedRecomposeLambda(Object captured, int flags, byte index) {
        this.captured = captured;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if (index == 3) {
            return ThemeKt.recomposeSpoolTheme((Function2) captured, flags, (Composer) composer, ((Number) changed).intValue());
        }
        throw new IllegalStateException(String.valueOf(index));
    }
}
