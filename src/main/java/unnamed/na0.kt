// Stands in for helpers the compiled code reaches as na0 (remembered composable lambda, divider).
package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object na0 {
    @JvmStatic fun B(key: Int, block: Any, c: Composer): ComposableLambda = composeValue(c) { rememberComposableLambda(key, true, block) }
    @JvmStatic fun b(m: Modifier?, thickness: Float, color: Long, c: Composer, changed: Int) =
        composeIn(c, changed) { HorizontalDivider(m ?: Modifier, thickness.dp, color.color()) }
}
