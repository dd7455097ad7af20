// Stands in for the empty modifier the compiled code reaches as gn0.a (Modifier).
package unnamed

object gn0 {
    @JvmField val a: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
