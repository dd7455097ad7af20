// Composer members the compiled code reaches under short names (k40/pm are androidx.compose.runtime.Composer).
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ScopeUpdateScope

typealias k40 = Composer


fun Composer.N(flags: Int, changed: Boolean): Boolean = shouldExecute(changed, flags)
fun Composer.Q() = skipToGroupEnd()
fun Composer.W(key: Int): Composer = startRestartGroup(key)
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()
fun Composer.f(v: Any?): Boolean = changedInstance(v)
fun Composer.h(v: Any?): Boolean = changed(v)
fun Composer.K(): Any? = rememberedValue()
fun Composer.f0(v: Any?) = updateRememberedValue(v)
fun Composer.l() = currentCompositionLocalMap
val Composer.T: Int get() = compoundKeyHash
val Composer.S: Boolean get() = inserting
fun Composer.Y() = startReusableNode()
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.i0() = useNode()
fun Composer.V(key: Int) = startReplaceGroup(key)
fun Composer.p(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)
/** The recompose block of a closed restart group. */
var ScopeUpdateScope.d: r30
    get() = throw UnsupportedOperationException()
    set(block) = updateScope(block)
