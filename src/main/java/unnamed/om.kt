// Stands in for the empty slot marker the compiled code reaches as om.a (Composer.Empty).
package unnamed

object om {
    @JvmField val a: Any = androidx.compose.runtime.Composer.Empty
}
