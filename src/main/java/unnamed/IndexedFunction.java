package unnamed;

import android.content.res.Resources;
import kotlin.jvm.functions.Function1;

/* The project's one-argument lambdas, chosen by index. 15: SystemBarStyle's dark-mode test (night UI mode). */
public final class IndexedFunction implements Function1<Object, Object> {
    private final byte index;

    public IndexedFunction(byte index) {
        this.index = index;
    }

    public Object invoke(Object arg) {
        switch (index) {
            case 15:
                return (((Resources) arg).getConfiguration().uiMode & 48) == 32;
            default:
                throw new IllegalStateException("index " + index);
        }
    }
}
