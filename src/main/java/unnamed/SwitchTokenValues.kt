// Stands in for the material3 switch tokens, internal to this module, whose default colours the compiled code
// recomputes (colour tokens, and the alphas of the disabled states).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import androidx.compose.material3.tokens.SwitchTokens

/**
 * Every property is a getter, so each access reads SwitchTokens afresh instead of holding a copy.
 * Colour tokens are exposed as Any and must be cast by the caller, while opacities stay Float.
 */
object SwitchTokenValues {
    val SelectedIconColor: Any get() = SwitchTokens.SelectedIconColor
    val UnselectedIconColor: Any get() = SwitchTokens.UnselectedIconColor
    val DisabledSelectedHandleColor: Any get() = SwitchTokens.DisabledSelectedHandleColor
    /**
     * Each disabled handle and icon colour has its own opacity, listed right after it.
     */
    val DisabledSelectedHandleOpacity: Float get() = SwitchTokens.DisabledSelectedHandleOpacity
    val DisabledSelectedIconColor: Any get() = SwitchTokens.DisabledSelectedIconColor
    val DisabledSelectedIconOpacity: Float get() = SwitchTokens.DisabledSelectedIconOpacity
    val DisabledSelectedTrackColor: Any get() = SwitchTokens.DisabledSelectedTrackColor
    /**
     * Only one track opacity is exposed, and it sits beside both the selected and the unselected
     * disabled track colours.
     */
    val DisabledTrackOpacity: Float get() = SwitchTokens.DisabledTrackOpacity
    val DisabledUnselectedHandleColor: Any get() = SwitchTokens.DisabledUnselectedHandleColor
    val DisabledUnselectedHandleOpacity: Float get() = SwitchTokens.DisabledUnselectedHandleOpacity
    val DisabledUnselectedIconColor: Any get() = SwitchTokens.DisabledUnselectedIconColor
    val DisabledUnselectedIconOpacity: Float get() = SwitchTokens.DisabledUnselectedIconOpacity
    val DisabledUnselectedTrackColor: Any get() = SwitchTokens.DisabledUnselectedTrackColor
    /**
     * The only outline token here, and it covers the disabled unselected track alone.
     */
    val DisabledUnselectedTrackOutlineColor: Any get() = SwitchTokens.DisabledUnselectedTrackOutlineColor
}
