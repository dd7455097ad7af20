// Stands in for the colour helpers that Java and the compiled-form files cannot spell (Color(Long), its packed
// value, compositeOver, Color.Transparent and copy(alpha)), with colours held as their packed longs.
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

object Colors {
    @JvmStatic @JvmName("fromArgb") fun fromArgb(argb: Long): Color? = Color(argb)
    @JvmStatic fun packed(c: Any): Long = (c as Color).value.toLong()
    @JvmStatic fun compositeOver(top: Long, under: Color): Long = packed(top.color().compositeOver(under))
    @JvmField val Transparent: Long = packed(Color.Transparent)
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = packed(color.color().copy(alpha = alpha))
}

/** A colour the compiled code holds as its packed long. */
fun Long.color(): Color = Color(toULong())
