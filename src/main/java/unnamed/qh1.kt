// Stands in for the Text composable the compiled code reaches as qh1.b; mask bits mark the arguments left at their defaults.
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object qh1 {
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, size: Any, weight: FontWeight?, family: FontFamily?, spacing: Any,
        align: Any?, line: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        c: Composer, changed: Int, changed1: Int, mask: Int
    ) = composeIn(c, changed) {
        Text(text, modifier ?: Modifier, color = if (mask and 4 != 0) Color.Unspecified else color.color(),
            fontSize = if (mask and 16 != 0) TextUnit.Unspecified else size as TextUnit, fontWeight = weight, fontFamily = family,
            letterSpacing = if (mask and 256 != 0) TextUnit.Unspecified else spacing as TextUnit,
            lineHeight = if (mask and 2048 != 0) TextUnit.Unspecified else line as TextUnit,
            overflow = if (mask and 4096 == 0 && overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
            softWrap = mask and 8192 != 0 || softWrap, maxLines = if (mask and 16384 != 0) Int.MAX_VALUE else maxLines,
            minLines = if (mask and 32768 != 0) 1 else minLines,
            style = if (mask and 131072 != 0 || style == null) LocalTextStyle.current else style)
    }
}
