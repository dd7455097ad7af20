// Stands in for the image scaling the compiled code reaches as ao.a (ContentScale.Crop).
package unnamed

object ao {
    @JvmField val a = androidx.compose.ui.layout.ContentScale.Crop
}
