/*
 * One-argument functions without captured values, chosen by index: 15 is SystemBarStyle's dark-mode test
 * (night UI mode), 27 gives a Link screen row's key, 29 stores the account sheet's creator-folders switch.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import id.spool.downloader.ig.MediaItem;
import id.spool.downloader.ui.ComposableSingletons$AccountSheetKt;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StatelessFunction implements Function1 {
    private final byte index;

    public StatelessFunction(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object arg) {
        switch (index) {
            case 15:
                return (((Resources) arg).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            case 27:
                return LinkScreenKt.itemKey((MediaItem) arg);
            case 29:
                ComposableSingletons$AccountSheetKt.setCreatorFolders((Boolean) arg);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
