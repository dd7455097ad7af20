/*
 * Holds two composable lambdas that MainActivity installs as its content. The outer lambda wraps
 * the inner one in SpoolTheme, and the inner lambda draws Root. Each body passes its changed flags
 * to shouldRender, which picks between rendering and skipGroup.
 */
package id.spool.downloader;

import id.spool.downloader.ui.ThemeKt;

import unnamed.ComposeContext;
import unnamed.ComposeContextImpl;
import unnamed.IndexedLambda;
import unnamed.KeyedLambda;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

public final class ComposableSingletons$MainActivityKt {
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

    /**
     * Each lambda is built once when the class loads and wrapped in a KeyedLambda with a fixed
     * key, so the getters below return the same object every time.
     */
    private static TwoArgFunction lambda$618184234 = new KeyedLambda(618184234, false, new IndexedLambda((byte) 12));

    private static TwoArgFunction _lambda$_1871575471 = new KeyedLambda(-1871575471, false, new IndexedLambda((byte) 13));

    // Entry points used by the indexed lambdas above.
    public static UnitValue invokeRoot(ComposeContext composer, int changed) {
        return lambda_618184234$lambda$0(composer, changed);
    }

    public static UnitValue invokeThemed(ComposeContext composer, int changed) {
        return lambda__1871575471$lambda$0(composer, changed);
    }

    private static final UnitValue lambda_618184234$lambda$0(ComposeContext composer, int changed) {
        // z is false only when the low two bits of changed are exactly 2 (for example changed 2 or
        // 6). z and bit 0 of changed go to shouldRender.
        boolean z = (changed & 3) != 2;
        int i1 = changed & 1;
        ComposeContextImpl impl = (ComposeContextImpl) composer;
        if (impl.shouldRender(i1, z)) {
            MainActivityKt.Root(impl, 0);
        } else {
            impl.skipGroup();
        }
        return UnitValue.INSTANCE;
    }

    private static final UnitValue lambda__1871575471$lambda$0(ComposeContext composer, int changed) {
        boolean z = (changed & 3) != 2;
        int i1 = changed & 1;
        ComposeContextImpl impl = (ComposeContextImpl) composer;
        if (impl.shouldRender(i1, z)) {
            // The theme gets the inner Root lambda as its content, which nests Root inside
            // SpoolTheme.
            ThemeKt.SpoolTheme(lambda$618184234, impl, 6);
        } else {
            impl.skipGroup();
        }
        return UnitValue.INSTANCE;
    }

    public final TwoArgFunction getLambda$_1871575471$app() {
        return _lambda$_1871575471;
    }

    public final TwoArgFunction getLambda$618184234$app() {
        return lambda$618184234;
    }
}
