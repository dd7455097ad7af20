/*
 * No-argument callbacks without captured values, chosen by index; 0 closes the account sheet, 21-23 sign in,
 * switch account and sign out from it, 24 and 25 retry Browse and open its login page.
 */
package unnamed;

import id.spool.downloader.ui.AccountSheetKt;
import id.spool.downloader.ui.ComposableSingletons$AccountSheetKt;
import id.spool.downloader.ui.ComposableSingletons$BrowseScreenKt;

import kotlin.jvm.functions.Function0;

public final class w1 implements Function0 {
    private final byte index;

    public w1(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return AccountSheetKt.dismissAccountSheet();
            case 21:
                ComposableSingletons$AccountSheetKt.signIn();
                return kotlin.Unit.INSTANCE;
            case 22:
                ComposableSingletons$AccountSheetKt.switchAccount();
                return kotlin.Unit.INSTANCE;
            case 23:
                ComposableSingletons$AccountSheetKt.signOut();
                return kotlin.Unit.INSTANCE;
            case 24:
                ComposableSingletons$BrowseScreenKt.retry();
                return kotlin.Unit.INSTANCE;
            case 25:
                ComposableSingletons$BrowseScreenKt.openLogin();
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
