// Stands in for KeyboardOptions(imeAction = ...), whose constructor Java cannot call (value 2: Go).
package unnamed

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction

object KeyboardOptionSet {
    @JvmStatic fun of(imeAction: Int, mask: Int): KeyboardOptions =
        KeyboardOptions(imeAction = if (imeAction == 2) ImeAction.Go else ImeAction.Default)
}
