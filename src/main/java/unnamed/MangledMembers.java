/*
 * Calls library members whose mangled JVM names Java cannot spell, found by reflection: Material3
 * HorizontalDivider and foundation clickable here, each handed the caller's flags and default mask.
 */
package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;

/**
 * Both Method fields are looked up once, when the class initialises. A name that is not found
 * throws NoSuchMethodError from that initialiser, so the failure shows on the first use of any
 * member of this class.
 */
public final class MangledMembers {
    private static final Method DIVIDER = find(DividerKt.class, "HorizontalDivider-9IZ8Weo");
    private static final Method CLICKABLE = find(ClickableKt.class, "clickable-XHw0xAI$default");

    /**
     * Scans only the public methods, inherited ones included, and returns the first one whose name
     * matches exactly, whatever its parameter types. The reflection API fixes no order, so the
     * lookup relies on each name being unique.
     */
    static Method find(Class<?> c, String name) {
        for (Method m : c.getMethods()) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        throw new NoSuchMethodError(name);
    }

    /**
     * The method is invoked as static with a null receiver. Boxed arguments are unboxed to the
     * primitive parameter types. The callee's own RuntimeException or Error is rethrown unchanged
     * rather than left wrapped, and a checked cause is wrapped in IllegalStateException.
     */
    static Object call(Method m, Object... args) {
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        // The trailing default mask is 1 when modifier is null, letting the library use its own
        // default for the first parameter. Otherwise it is 0 and every value is passed as given.
        call(DIVIDER, modifier, thickness, color, composer, changed, modifier == null ? 1 : 0);
    }

    public static Modifier clickable(Modifier m, boolean enabled, String label, Function0 onClick, int mask) {
        // In the $default static form the receiver m comes first. The fourth argument is always
        // null, mask picks which parameters take their defaults, and the final null is the unused
        // marker that Kotlin's default-argument methods take.
        return (Modifier) call(CLICKABLE, m, enabled, label, null, onClick, mask, null);
    }
}
