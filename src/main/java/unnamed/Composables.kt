// Runs a composable from code that passes the composer by hand, as the compiled-form files do; Composables holds the
// library composables they call that way (the mask bits of Text mark the arguments left at their defaults).
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Calls a composable lambda as a `Function2` of composer and changed, passing on only bit 0 of the
 * caller's changed mask. The other bits describe the caller's own parameters, not this lambda's.
 */
@Suppress("UNCHECKED_CAST")
fun composeIn(c: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as Function2<Composer, Int, Unit>).invoke(c, changed and 1)

/**
 * Same call as `composeIn`, but with a changed mask of 0, returning the lambda's result, as the
 * remember helpers below need.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composeValue(c: Composer, content: @Composable () -> T): T =
    (content as Function2<Composer, Int, T>).invoke(c, 0)

/** Library composables as the compiled-form files call them, with the composer passed by hand. */
object Composables {
    // A set bit in `mask` means that argument is left at its default: 4 colour, 16 size, 256
    // letter spacing, 2048 line height, 4096 overflow, 8192 softWrap, 16384 maxLines, 32768
    // minLines, 131072 style. For example, mask 20 (4 + 16) leaves both colour and font size
    // unspecified.
    @JvmStatic fun Text(
        text: String, modifier: Modifier?, color: Long, size: Any, weight: FontWeight?, family: FontFamily?, spacing: Any,
        align: Any?, line: Any, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        c: Composer, changed: Int, changed1: Int, mask: Int
    ) = composeIn(c, changed) {
        // Overflow becomes `Ellipsis` only when raw value 2 is passed and not masked; every other
        // case clips. A masked `softWrap` counts as true. A null style also falls back to
        // `LocalTextStyle`. The `align` argument is not used.
        androidx.compose.material3.Text(text, modifier ?: Modifier, color = if (mask and 4 != 0) Color.Unspecified else color.color(),
            fontSize = if (mask and 16 != 0) TextUnit.Unspecified else size as TextUnit, fontWeight = weight, fontFamily = family,
            letterSpacing = if (mask and 256 != 0) TextUnit.Unspecified else spacing as TextUnit,
            lineHeight = if (mask and 2048 != 0) TextUnit.Unspecified else line as TextUnit,
            overflow = if (mask and 4096 == 0 && overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
            softWrap = mask and 8192 != 0 || softWrap, maxLines = if (mask and 16384 != 0) Int.MAX_VALUE else maxLines,
            minLines = if (mask and 32768 != 0) 1 else minLines,
            style = if (mask and 131072 != 0 || style == null) LocalTextStyle.current else style)
    }

    // The spacer is composed with a changed mask of 0.
    @JvmStatic fun Spacer(c: Composer, modifier: Modifier) = composeIn(c, 0) { androidx.compose.foundation.layout.Spacer(modifier) }

    // Only `onDismiss`, the container colour and the content colour reach the sheet. Every other
    // argument is accepted and ignored, so those keep the library defaults.
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun ModalBottomSheet(
        onDismiss: () -> Unit, modifier: Any?, state: Any?, maxWidth: Float, gestures: Boolean, shape: Any?,
        container: Long, content: Long, elevation: Long, scrim: Any?, handle: Any?, insets: Any?,
        body: Any, c: Composer, changed: Int
    ) = composeIn(c, changed) {
        // The `body` must be a `ComposableLambda`. It runs with the sheet's column scope as
        // receiver and a changed mask of 0.
        androidx.compose.material3.ModalBottomSheet(onDismiss, containerColor = container.color(), contentColor = content.color()) {
            (body as ComposableLambda).invoke(this, currentComposer, 0)
        }
    }

    // Remembers the lambda under `key` with tracking on, so the same instance comes back across
    // recompositions.
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, c: Composer): ComposableLambda =
        composeValue(c) { androidx.compose.runtime.internal.rememberComposableLambda(key, true, block) }

    // The `effect` must be a suspend lambda on `CoroutineScope`. It restarts whenever `key`
    // changes and is cancelled when the call leaves composition.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun LaunchedEffect(c: Composer, effect: Any, key: Any?) =
        composeIn(c, 0) { androidx.compose.runtime.LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit) }
}
