/*
 * The composables of Components.kt in the form that the compiled-form files call them: the composer
 * and the changed and default masks are passed by hand, colours and sizes as their raw values.
 */
package id.spool.downloader.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import unnamed.color
import unnamed.composeIn
import androidx.compose.runtime.Composer

fun Badge(text: String, fg: Long, bg: Long, c: Composer, changed: Int, defaults: Int) = composeIn(c, changed) {
    if (defaults and 2 != 0) Badge(text) else if (defaults and 4 != 0) Badge(text, fg.color()) else Badge(text, fg.color(), bg.color())
}

fun GhostButton(label: String, modifier: Modifier?, color: Long, onClick: () -> Unit, c: Composer, changed: Int, defaults: Int) =
    composeIn(c, changed) {
        if (defaults and 4 != 0) GhostButton(label, modifier ?: Modifier, onClick = onClick)
        else GhostButton(label, modifier ?: Modifier, color.color(), onClick)
    }

fun IconDown(color: Long, size: Float, c: Composer, changed: Int, defaults: Int) = composeIn(c, changed) {
    if (defaults and 2 != 0) IconDown(color.color()) else IconDown(color.color(), size.dp)
}

fun PrimaryButton(label: String, modifier: Modifier?, enabled: Boolean, icon: Any?, onClick: () -> Unit,
                  c: Composer, changed: Int, defaults: Int) =
    @Suppress("UNCHECKED_CAST")
    composeIn(c, changed) { PrimaryButton(label, modifier ?: Modifier, enabled || defaults and 4 != 0, icon as (@Composable () -> Unit)?, onClick) }

fun RemoteImage(url: String?, modifier: Modifier?, target: Int, local: Boolean, scale: ContentScale, c: Composer, changed: Int, defaults: Int) =
    composeIn(c, changed) { RemoteImage(url, modifier ?: Modifier, target, local, scale) }

/** The objects as the compiled-form files reach them. */
internal val id.spool.downloader.Spool.INSTANCE get() = this
internal val id.spool.downloader.ig.IgClient.INSTANCE get() = this
internal val id.spool.downloader.web.Web.INSTANCE get() = this
