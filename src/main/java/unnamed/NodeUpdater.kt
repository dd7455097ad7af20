// Stands in for the runtime's Updater.set, an inline value-class member Java cannot call, and its Int form
// that a layout node uses for its compound key hash.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object NodeUpdater {
    @JvmStatic fun <T, V> set(c: Composer, setter: (T, V) -> Unit, value: V) = Updater<T>(c).set(value, setter)
    @JvmStatic fun <T> setKeyHash(hash: Int, c: Composer, setter: (T, Int) -> Unit, c2: Composer) =
        Updater<T>(c).set(hash, setter)
    @JvmStatic fun commitKeyHash(c: Composer) {}
}
