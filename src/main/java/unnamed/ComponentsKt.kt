/*
 * The composables of Components.kt as the compiled-form files call them under ComponentsKt: the composer
 * and the changed and default masks are passed by hand, colours and sizes as their raw values.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.spool.downloader.ui.Avatar
import id.spool.downloader.ui.EmptyState
import id.spool.downloader.ui.SectionLabel

/**
 * Each function runs the matching `Components.kt` composable: a null modifier becomes `Modifier`,
 * and a size given in floats becomes dp.
 */
object ComponentsKt {
    /**
     * The `defaults` mask is not read here; all three arguments are always passed as given.
     */
    @JvmStatic fun Avatar(url: String?, size: Float, modifier: Modifier?, c: Composer, changed: Int, defaults: Int) =
        composeIn(c, changed) { Avatar(url, size.dp, modifier ?: Modifier) }

    /**
     * The `action` must be a composable lambda, or the cast throws. A null action is replaced by
     * an empty composable, and `defaults` is not read.
     */
    @JvmStatic fun EmptyState(text: String, hint: String?, modifier: Modifier?, action: Any?, c: Composer, changed: Int, defaults: Int) =
        @Suppress("UNCHECKED_CAST")
        composeIn(c, changed) { EmptyState(text, hint, modifier ?: Modifier, (action as (@Composable () -> Unit)?) ?: {}) }

    /**
     * `GhostButton`, `IconDown` and `PrimaryButton` hand every argument, masks included, to the
     * ui-package forms, which choose their defaults from the `defaults` bits.
     */
    @JvmStatic fun GhostButton(label: String, modifier: Modifier?, color: Long, onClick: () -> Unit, c: Composer, changed: Int, defaults: Int) =
        id.spool.downloader.ui.GhostButton(label, modifier, color, onClick, c, changed, defaults)

    @JvmStatic fun IconDown(color: Long, size: Float, c: Composer, changed: Int, defaults: Int) =
        id.spool.downloader.ui.IconDown(color, size, c, changed, defaults)

    @JvmStatic fun PrimaryButton(label: String, modifier: Modifier?, enabled: Boolean, icon: Any?, onClick: () -> Unit,
                                 c: Composer, changed: Int, defaults: Int) =
        id.spool.downloader.ui.PrimaryButton(label, modifier, enabled, icon, onClick, c, changed, defaults)

    @JvmStatic fun SectionLabel(label: String, modifier: Modifier?, c: Composer, changed: Int, defaults: Int) =
        composeIn(c, changed) { SectionLabel(label, modifier ?: Modifier) }
}
