/*
 * One-argument function without captured values; index 27 gives a Link screen row's key.
 */
package unnamed;

import id.spool.downloader.ig.MediaItem;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function1;

public final class StatelessFunction implements Function1 {
    private final byte index;

    public StatelessFunction(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object arg) {
        if (index == 27) {
            return LinkScreenKt.itemKey((MediaItem) arg);
        }
        throw new IllegalStateException(String.valueOf(index));
    }
}
