// Stands in for the modifier helpers the compiled code reaches as ve (materialize, clip).
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize

object ve {
    @JvmStatic fun v(c: Composer, modifier: Modifier): Modifier = c.materialize(modifier)
    @JvmStatic fun h(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
