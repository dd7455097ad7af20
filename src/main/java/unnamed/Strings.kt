// Stands in for the runtime's Updater.set(Int, ...) that a layout node uses for its compound key hash.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object Strings {
    @JvmStatic fun <T> setKeyHash(hash: Int, c: Composer, setter: (T, Int) -> Unit, c2: Composer) =
        Updater<T>(c).set(hash, setter)
}
