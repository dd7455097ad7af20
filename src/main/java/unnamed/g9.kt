// The project's indexed composable-content lambda: each index calls the singleton body it names.
package unnamed

import androidx.compose.runtime.Composer
import id.spool.downloader.ui.`ComposableSingletons$BrowseScreenKt`
import id.spool.downloader.ui.`ComposableSingletons$ComponentsKt`
import id.spool.downloader.ui.`ComposableSingletons$TargetScreenKt`

class g9(private val i: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, ch: Int) {
        when (i.toInt()) {
            10 -> `ComposableSingletons$BrowseScreenKt`.retryActionsContent(c, ch)
            11 -> `ComposableSingletons$ComponentsKt`.emptyContentBody(c, ch)
            15 -> `ComposableSingletons$TargetScreenKt`.headerContent(c, ch)
            16 -> `ComposableSingletons$TargetScreenKt`.subTabsContent(c, ch)
            17 -> `ComposableSingletons$TargetScreenKt`.loadingHighlightsContent(c, ch)
            18 -> `ComposableSingletons$TargetScreenKt`.noHighlightsContent(c, ch)
        }
    }
}
