// Stands in for the TextStyle constructor the compiled code reaches as hi1 (colour, size, weight, spacing, align, line height, default mask).
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object hi1 {
    @JvmStatic @JvmName("b") fun b(color: Long, size: TextUnit, weight: FontWeight?, spacing: TextUnit, align: Int, line: TextUnit, m: Int): TextStyle =
        TextStyle(color = if (m and 1 != 0) Color.Unspecified else Color(color.toULong()),
            fontSize = if (m and 2 != 0) TextUnit.Unspecified else size, fontWeight = if (m and 4 != 0) null else weight,
            letterSpacing = if (m and 128 != 0) TextUnit.Unspecified else spacing,
            lineHeight = if (m and 65536 != 0) TextUnit.Unspecified else line)
    /** TextStyle.copy of colour, size and weight; bits 0, 1, 2 of m keep the style's own. */
    @JvmStatic fun a(style: TextStyle, color: Long, size: Any, weight: FontWeight?, fontStyle: Any?, spacing: Long, line: Long, align: Any?, m: Int): TextStyle =
        style.copy(color = if (m and 1 != 0) style.color else color.color(),
            fontSize = if (m and 2 != 0) style.fontSize else size as TextUnit,
            fontWeight = if (m and 4 != 0) style.fontWeight else weight)
}
