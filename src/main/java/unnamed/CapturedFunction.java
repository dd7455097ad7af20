/*
 * One-argument callbacks of the Link screen that hold one captured value; the index picks the
 * entry point: 3 is the keyboard Go action (focus scope), 4 the input change (link state).
 */
package unnamed;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;

import id.spool.downloader.Spool;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function1;

public final class CapturedFunction implements Function1 {
    private final Object captured;
    private final byte index;

    public CapturedFunction(Object captured, byte index) {
        this.captured = captured;
        this.index = index;
    }

    @Override
    public Object invoke(Object arg) {
        switch (index) {
            case 3:
                return LinkScreenKt.onImeInspect((FocusManager) captured, (KeyboardActionScope) arg);
            case 4:
                return LinkScreenKt.onInputChanged((Spool.LinkState) captured, (String) arg);
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
