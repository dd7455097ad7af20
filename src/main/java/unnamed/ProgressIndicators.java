/*
 * Stands in for Material3 LinearProgressIndicator(modifier, color, trackColor, strokeCap, gapSize),
 * whose JVM name Java cannot spell; hands on to it with the caller's values and flags.
 */
package unnamed;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.lang.reflect.Method;

public final class ProgressIndicators {
    private static final Method LINEAR = MangledMembers.find(ProgressIndicatorKt.class, "LinearProgressIndicator-rIrjwxo");

    public static void linearProgress(Modifier modifier, long color, long trackColor, int strokeCap, float gapSize, Composer composer,
            int changed) {
        MangledMembers.call(LINEAR, modifier, color, trackColor, strokeCap, gapSize, composer, changed, 0);
    }
}
