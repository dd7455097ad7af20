// Stands in for the range helper the compiled code reaches as h50.i (coerceIn).
package unnamed

object h50 {
    @JvmStatic fun i(v: Float, min: Float, max: Float): Float = v.coerceIn(min, max)
}
