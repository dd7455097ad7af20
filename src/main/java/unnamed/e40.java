// Stands in for the node updater the compiled code reaches as e40 (Updater.set on a layout node).
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import java.util.Objects;

public final class e40 {
    /** Stores value and applies setter to the node when the node is new or the value changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void M(Composer c, Function2 setter, Object value) {
        if (c.getInserting() || !Objects.equals(c.rememberedValue(), value)) {
            c.updateRememberedValue(value);
            c.apply(value, setter);
        }
    }

    /** Ends the updater block; nothing is left to do on this runtime. */
    public static void H(Composer c) {
    }
}
