/*
 * Stands in for the material3 members internal to Kotlin outside their module: LocalColorScheme, the
 * composition local of the colour scheme, and the scheme's colour for a colour token, as a packed long.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

public final class ColorSchemeLookup {
    public static final ProvidableCompositionLocal<ColorScheme> LocalColorScheme = ColorSchemeKt.getLocalColorScheme();

    public static long fromToken(Object token, Composer composer) {
        return ColorSchemeKt.getValue((ColorSchemeKeyTokens) token, composer, 0);
    }
}
