// Stands in for the function types the compiled code names r30, c30, s30, t30 (Function2, 0, 3, 4) and their constructors.
package unnamed

typealias r30 = Function2<androidx.compose.runtime.Composer, Int, Unit>
typealias c30 = Function0<Unit>
typealias s30 = Function3<*, *, *, *>
typealias t30 = Function4<*, *, *, *, *>

fun <A, B, R> r30(block: (A, B) -> R): (A, B) -> R = block
fun c30(block: () -> Unit): () -> Unit = block
fun <A, B, C, R> s30(block: (A, B, C) -> R): (A, B, C) -> R = block
fun <A, B, C, D, R> t30(block: (A, B, C, D) -> R): (A, B, C, D) -> R = block
