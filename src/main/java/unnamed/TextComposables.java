/*
 * Stands in for Material3 Text(String, ...), whose TextUnit/Color JVM name Java cannot spell; hands
 * on to it with the caller's flags and default mask (autoSize, fontStyle, textAlign, onTextLayout null).
 */
package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

import java.lang.reflect.Method;

public final class TextComposables {
    private static final Method TEXT = MangledMembers.find(TextKt.class, "Text-Nvy7gAk");

    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, FontFamily fontFamily,
            long letterSpacing, TextDecoration decoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, TextStyle style, Composer composer, int changed, int changed1, int mask) {
        MangledMembers.call(TEXT, text, modifier, color, null, fontSize, null, fontWeight, fontFamily, letterSpacing, decoration, null,
                lineHeight, overflow, softWrap, maxLines, minLines, null, style, composer, changed, changed1, mask);
    }
}
