/*
 * Holds two composable lambdas that MainActivity installs as its content. The outer lambda wraps
 * the inner one in SpoolTheme, and the inner lambda draws Root. Each body passes its changed flags
 * to shouldExecute, which picks between rendering and skipToGroupEnd.
 */
package id.spool.downloader;

import id.spool.downloader.ui.ThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.IndexedLambda;

public final class ComposableSingletons$MainActivityKt {
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

    /**
     * Each lambda is built once when the class loads and wrapped in a composable lambda instance with a fixed
     * key, so the getters below return the same object every time.
     */
    private static Function2 lambda$618184234 = ComposableLambdaKt.composableLambdaInstance(618184234, false, new IndexedLambda((byte) 12));

    private static Function2 _lambda$_1871575471 = ComposableLambdaKt.composableLambdaInstance(-1871575471, false, new IndexedLambda((byte) 13));

    // Entry points used by the indexed lambdas above.
    public static Unit invokeRoot(Composer composer, int changed) {
        return lambda_618184234$lambda$0(composer, changed);
    }

    public static Unit invokeThemed(Composer composer, int changed) {
        return lambda__1871575471$lambda$0(composer, changed);
    }

    private static final Unit lambda_618184234$lambda$0(Composer composer, int changed) {
        // execute is false only when the low two bits of changed are exactly 2 (for example changed 2 or
        // 6). execute and bit 0 of changed go to shouldExecute.
        boolean execute = (changed & 3) != 2;
        int force = changed & 1;
        if (composer.shouldExecute(execute, force)) {
            MainActivityKt.Root(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit lambda__1871575471$lambda$0(Composer composer, int changed) {
        boolean execute = (changed & 3) != 2;
        int force = changed & 1;
        if (composer.shouldExecute(execute, force)) {
            // The theme gets the inner Root lambda as its content, which nests Root inside
            // SpoolTheme.
            ThemeKt.SpoolTheme(lambda$618184234, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_1871575471$app() {
        return _lambda$_1871575471;
    }

    public final Function2 getLambda$618184234$app() {
        return lambda$618184234;
    }
}
