// Stands in for the bottom sheet the compiled code reaches as cn0.a (ModalBottomSheet).
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda


object cn0 {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic fun a(
        onDismiss: () -> Unit, modifier: Any?, state: Any?, maxWidth: Float, gestures: Boolean, shape: Any?,
        container: Long, content: Long, elevation: Long, scrim: Any?, handle: Any?, insets: Any?,
        body: Any, c: Composer, changed: Int
    ) = composeIn(c, changed) {
        ModalBottomSheet(onDismiss, containerColor = container.color(), contentColor = content.color()) {
            (body as ComposableLambda).invoke(this, currentComposer, 0)
        }
    }
}
