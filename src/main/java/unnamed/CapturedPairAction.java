/*
 * No-argument callback holding two captured values; index 20 is the Link screen's Paste/Clear
 * button (link state, context).
 */
package unnamed;

import android.content.Context;

import id.spool.downloader.Spool;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function0;

public final class CapturedPairAction implements Function0 {
    private final Object first;
    private final Object second;
    private final byte index;

    public CapturedPairAction(Object first, Object second, byte index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object invoke() {
        if (index == 20) {
            return LinkScreenKt.pasteOrClearInput((Spool.LinkState) first, (Context) second);
        }
        throw new IllegalStateException(String.valueOf(index));
    }
}
