// Stand-in for androidx.compose.ui.platform.ComposeView (compose-ui-android, not served here): composes its
// content in a Compose desktop ImageComposeScene the size of the display, with LocalContext provided, and
// draws a frame of it as a PNG on demand; touches reach it as pointer events, and the composition is
// disposed when the view leaves its window.
package androidx.compose.ui.platform

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.Density
import org.jetbrains.skia.EncodedImageFormat

class ComposeView(context: Context) : FrameLayout(context) {
    private var scene: ImageComposeScene? = null

    fun setParentCompositionContext(parent: CompositionContext?) {}

    fun setContent(content: @Composable () -> Unit) {
        scene?.close()
        val metrics = resources.displayMetrics
        scene = ImageComposeScene(metrics.widthPixels, metrics.heightPixels, Density(metrics.density)) {
            CompositionLocalProvider(LocalContext provides context, content = content)
        }
    }

    /** The scene's semantics trees, where a node's place on the view is found. */
    val semanticsOwners get() = scene!!.semanticsOwners

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val type = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> PointerEventType.Press
            MotionEvent.ACTION_MOVE -> PointerEventType.Move
            MotionEvent.ACTION_UP -> PointerEventType.Release
            else -> return false
        }
        scene!!.sendPointerEvent(type, Offset(event.x, event.y), timeMillis = event.eventTime, type = PointerType.Touch)
        return true
    }

    /** Leaving the window disposes the composition, as ComposeView's default strategy does. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scene?.close()
        scene = null
    }

    /** Recomposes, lays out and draws the current frame, and returns it as PNG bytes. */
    fun render(): ByteArray = scene!!.render(System.nanoTime()).encodeToData(EncodedImageFormat.PNG)!!.bytes
}
