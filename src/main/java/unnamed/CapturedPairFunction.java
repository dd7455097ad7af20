/*
 * One-argument callback holding two captured values; index 20 is the Link screen's item list
 * content (link state, detail state), run on the LazyColumn's list scope.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import id.spool.downloader.Spool;
import id.spool.downloader.ui.LinkScreenKt;

import kotlin.jvm.functions.Function1;

public final class CapturedPairFunction implements Function1 {
    private final Object first;
    private final Object second;
    private final byte index;

    public CapturedPairFunction(Object first, Object second, byte index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public Object invoke(Object arg) {
        if (index == 20) {
            return LinkScreenKt.buildItemList((Spool.LinkState) first, (MutableState) second, (LazyListScope) arg);
        }
        throw new IllegalStateException(String.valueOf(index));
    }
}
