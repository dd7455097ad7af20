// Stands in for the state helpers the compiled code reaches as il0 (mutableStateOf) and the types sp0, bc1 (MutableState, State).
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

typealias sp0<T> = MutableState<T>
typealias bc1 = State<Any?>

object il0 {
    @JvmStatic fun <T> H(value: T): MutableState<T> = mutableStateOf(value)
}
