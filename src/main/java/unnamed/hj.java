/*
 * Stands in for what the compiled code reaches as hj: a, the composition local of the material3 colour
 * scheme, and b, the scheme's colour for a colour token, as a packed long.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class hj {
    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();

    public static long b(Object token, Composer composer) {
        return ColorSchemeKt.getValue((ColorSchemeKeyTokens) token, composer, 0);
    }
}
