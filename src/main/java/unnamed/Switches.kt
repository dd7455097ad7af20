// Stands in for the switch pieces the compiled code cannot call: SwitchColors from 16 packed colours, and the
// material3 Switch with its composer passed by hand.
package unnamed

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun switchColors(vararg c: Long): SwitchColors = c.map { it.color() }.let { k ->
    SwitchColors(k[0], k[1], k[2], k[3], k[4], k[5], k[6], k[7], k[8], k[9], k[10], k[11], k[12], k[13], k[14], k[15])
}

object Switches {
    /** [thumbIcon] is the compiled code's fourth value; false leaves the thumb without an icon. */
    @JvmStatic fun Switch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier?, thumbIcon: Boolean, colors: SwitchColors,
                          c: Composer, changed: Int) =
        composeIn(c, changed) { Switch(checked, onCheckedChange, modifier ?: Modifier, colors = colors) }
}
