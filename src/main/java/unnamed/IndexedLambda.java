/*
 * The project's composable content lambdas (composer, changed), chosen by index: 10 is Browse's retry
 * actions, 11 an empty state's body, 12 draws Root, 13 draws Root inside SpoolTheme, 15-18 are the Target
 * screen's header, sub-tabs, loading and empty highlights.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import id.spool.downloader.ComposableSingletons$MainActivityKt;
import id.spool.downloader.ui.ComposableSingletons$BrowseScreenKt;
import id.spool.downloader.ui.ComposableSingletons$Components;
import id.spool.downloader.ui.ComposableSingletons$TargetScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A single class stands for several content lambdas. Its index, fixed at construction, picks which
 * target the `invoke` call reaches.
 */
public final class IndexedLambda implements Function2 {
    private final byte index;

    public IndexedLambda(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The changed mask arrives boxed, so it is read back through `Number.intValue`.
        int ch = ((Number) changed).intValue();
        switch (index) {
            case 10:
                ComposableSingletons$BrowseScreenKt.INSTANCE.retryActionsContent(c, ch);
                break;
            case 11:
                ComposableSingletons$Components.INSTANCE.emptyContentBody(c, ch);
                break;
            // Cases 12 and 13 return their target's own result; every other valid case ends with
            // `Unit`.
            case 12:
                return ComposableSingletons$MainActivityKt.invokeRoot(c, ch);
            case 13:
                return ComposableSingletons$MainActivityKt.invokeThemed(c, ch);
            case 15:
                ComposableSingletons$TargetScreen.INSTANCE.headerContent(c, ch);
                break;
            case 16:
                ComposableSingletons$TargetScreen.INSTANCE.subTabsContent(c, ch);
                break;
            case 17:
                ComposableSingletons$TargetScreen.INSTANCE.loadingHighlightsContent(c, ch);
                break;
            case 18:
                ComposableSingletons$TargetScreen.INSTANCE.noHighlightsContent(c, ch);
                break;
            // Any index not listed, such as 14, throws `IllegalStateException` with the index as
            // its message.
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
        return Unit.INSTANCE;
    }
}
