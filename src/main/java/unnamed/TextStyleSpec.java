/*
 * Stands in for TextStyle.copy(...) with default arguments, whose JVM name Java cannot spell; hands
 * on to it with the caller's default mask.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import java.lang.reflect.Method;

public final class TextStyleSpec {
    private static final Method COPY = MangledMembers.find(TextStyle.class, "copy-p1EtxEg$default");

    public static TextStyle copyDefault(TextStyle style, long color, long fontSize, FontWeight fontWeight, FontFamily fontFamily,
            long letterSpacing, long background, Object decoration, int mask) {
        return (TextStyle) MangledMembers.call(COPY, style, color, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null,
                null, null, background, decoration, null, null, 0, 0, 0L, null, null, null, 0, 0, null, mask, null);
    }
}
