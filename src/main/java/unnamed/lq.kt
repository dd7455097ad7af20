// Stands in for the rectangle shape the compiled code reaches as lq.r.
package unnamed

object lq {
    @JvmField val r = androidx.compose.ui.graphics.RectangleShape
}
