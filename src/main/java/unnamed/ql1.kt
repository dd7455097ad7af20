// Stands in for kotlin.Unit as the compiled code reaches it (ql1.a is the Unit value).
package unnamed

typealias ql1 = Unit

val Unit.a: Unit get() = Unit
