// Stands in for the dispatcher the compiled code reaches as ar.g (Dispatchers.IO).
package unnamed

object ar {
    @JvmField val g = kotlinx.coroutines.Dispatchers.IO
}
