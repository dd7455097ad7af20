// Stands in for the state helper the compiled code reaches as il0 (mutableStateOf).
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf


object il0 {
    @JvmStatic fun <T> H(value: T): MutableState<T> = mutableStateOf(value)
}
