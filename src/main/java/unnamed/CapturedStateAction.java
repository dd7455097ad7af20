/*
 * No-argument callback holding a state; index 9 closes the Link screen's detail sheet.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function0;

/**
 * Callback holding the Link screen's detail-sheet state. Index 9 clears it through `clearDetail`;
 * any other index throws `IllegalStateException` with the index as its message.
 */
public final class CapturedStateAction implements Function0 {
    private final MutableState state;
    private final byte index;

    public CapturedStateAction(MutableState state, byte index) {
        this.state = state;
        this.index = index;
    }

    @Override
    public Object invoke() {
        if (index == 9) {
            return LinkScreenKt.clearDetail(state);
        }
        throw new IllegalStateException(String.valueOf(index));
    }
}
