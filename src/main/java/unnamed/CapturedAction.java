/*
 * No-argument callbacks of the Link screen that hold one captured value; the index picks the entry
 * point: 20 is Find (focus scope), 21 is Save all (link state).
 */
package unnamed;

import androidx.compose.ui.focus.FocusManager;

import id.spool.downloader.Spool;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function0;

public final class CapturedAction implements Function0 {
    private final Object captured;
    private final byte index;

    public CapturedAction(Object captured, byte index) {
        this.captured = captured;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 20:
                return LinkScreenKt.onClearInspect((FocusManager) captured);
            case 21:
                return LinkScreenKt.enqueueAllItems((Spool.LinkState) captured);
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
