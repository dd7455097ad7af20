/*
 * No-argument callbacks without captured values, chosen by index: 0 closes the account sheet, 2 is the Link
 * screen's retry (inspect again), 21-23 sign in, switch account and sign out from the account sheet, 24 and 25
 * retry Browse and open its login page.
 */
package unnamed;

import id.spool.downloader.ui.AccountSheetKt;
import id.spool.downloader.ui.ComposableSingletons$AccountSheetKt;
import id.spool.downloader.ui.ComposableSingletons$BrowseScreenKt;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatelessAction implements Function0 {
    private final byte index;

    public StatelessAction(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return AccountSheetKt.dismissAccountSheet();
            case 2:
                return LinkScreenKt.inspectLink();
            case 21:
                ComposableSingletons$AccountSheetKt.signIn();
                return Unit.INSTANCE;
            case 22:
                ComposableSingletons$AccountSheetKt.switchAccount();
                return Unit.INSTANCE;
            case 23:
                ComposableSingletons$AccountSheetKt.signOut();
                return Unit.INSTANCE;
            case 24:
                ComposableSingletons$BrowseScreenKt.retry();
                return Unit.INSTANCE;
            case 25:
                ComposableSingletons$BrowseScreenKt.openLogin();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
