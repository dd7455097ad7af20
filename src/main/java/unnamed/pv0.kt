// Stands in for the primitive snapshot states the compiled code reaches as pv0, qv0, rv0 (float, int, long; g reads, h writes).
package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf

class pv0(v: Float) {
    private val s = mutableFloatStateOf(v)
    fun g() = s.floatValue
    fun h(v: Float) { s.floatValue = v }
}

class qv0(v: Int) {
    private val s = mutableIntStateOf(v)
    fun g() = s.intValue
    fun h(v: Int) { s.intValue = v }
}

class rv0(v: Long) {
    private val s = mutableLongStateOf(v)
    fun g() = s.longValue
    fun h(v: Long) { s.longValue = v }
}

/** The dispatchers the compiled code reaches as dt (a: background work). */
object dt {
    @JvmField val a = kotlinx.coroutines.Dispatchers.Default
}
