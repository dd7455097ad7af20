// Stands in for the TextStyle constructor with default arguments, which Java cannot call (colour, size, weight,
// spacing, align, line height, default mask).
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object TextStyles {
    @JvmStatic @JvmName("textStyle") fun textStyle(color: Long, size: TextUnit, weight: FontWeight?, spacing: TextUnit, align: Int, line: TextUnit,
                                                   m: Int): TextStyle =
        TextStyle(color = if (m and 1 != 0) Color.Unspecified else color.color(),
            fontSize = if (m and 2 != 0) TextUnit.Unspecified else size, fontWeight = if (m and 4 != 0) null else weight,
            letterSpacing = if (m and 128 != 0) TextUnit.Unspecified else spacing,
            lineHeight = if (m and 65536 != 0) TextUnit.Unspecified else line)
}
