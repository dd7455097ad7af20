// Stands in for helpers the compiled code reaches as h3 (the key-hash update of a layout node).
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class h3 {
    @SuppressWarnings("rawtypes")
    public static void p(int hash, Composer c, Function2 setter, Composer c2) {
        e40.M(c, setter, hash);
    }
}
