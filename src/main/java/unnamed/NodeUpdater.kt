// Stands in for the runtime's Updater.set, an inline value-class member Java cannot call.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object NodeUpdater {
    @JvmStatic fun <T, V> set(c: Composer, setter: (T, V) -> Unit, value: V) = Updater<T>(c).set(value, setter)
    @JvmStatic fun commitKeyHash(c: Composer) {}
}
