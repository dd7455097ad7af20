/*
 * The project's composable content lambdas (composer, changed), chosen by index: 12 draws Root,
 * 13 draws Root inside SpoolTheme.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import id.spool.downloader.ComposableSingletons$MainActivityKt;

import kotlin.jvm.functions.Function2;

public final class IndexedLambda implements Function2 {
    private final byte index;

    public IndexedLambda(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (index) {
            case 12:
                return ComposableSingletons$MainActivityKt.invokeRoot((Composer) composer, ((Number) changed).intValue());
            case 13:
                return ComposableSingletons$MainActivityKt.invokeThemed((Composer) composer, ((Number) changed).intValue());
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
