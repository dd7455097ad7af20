// Stands in for what the compiled code reaches as er1: the material3 switch tokens
// whose default colours the compiled code recomputes (colour tokens, and the alphas of the disabled states).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.material3.tokens.SwitchTokens

object er1 {
    val K: Any get() = SwitchTokens.SelectedIconColor
    val R: Any get() = SwitchTokens.UnselectedIconColor
    val v: Any get() = SwitchTokens.DisabledSelectedHandleColor
    val w: Float get() = SwitchTokens.DisabledSelectedHandleOpacity
    val x: Any get() = SwitchTokens.DisabledSelectedIconColor
    val y: Float get() = SwitchTokens.DisabledSelectedIconOpacity
    val z: Any get() = SwitchTokens.DisabledSelectedTrackColor
    val A: Float get() = SwitchTokens.DisabledTrackOpacity
    val B: Any get() = SwitchTokens.DisabledUnselectedHandleColor
    val C: Float get() = SwitchTokens.DisabledUnselectedHandleOpacity
    val D: Any get() = SwitchTokens.DisabledUnselectedIconColor
    val E: Float get() = SwitchTokens.DisabledUnselectedIconOpacity
    val F: Any get() = SwitchTokens.DisabledUnselectedTrackColor
    val G: Any get() = SwitchTokens.DisabledUnselectedTrackOutlineColor
}
