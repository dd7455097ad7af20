/*
 * No-argument callback without captured values; index 2 is the Link screen's retry (inspect again).
 */
package unnamed;

import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function0;

public final class StatelessAction implements Function0 {
    private final byte index;

    public StatelessAction(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        if (index == 2) {
            return LinkScreenKt.inspectLink();
        }
        throw new IllegalStateException(String.valueOf(index));
    }
}
