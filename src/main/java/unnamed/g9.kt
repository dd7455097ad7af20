// The project's indexed composable-content lambda: each index calls the singleton body it names.
package unnamed

import androidx.compose.runtime.Composer
import id.spool.downloader.ui.`ComposableSingletons$BrowseScreenKt`
import id.spool.downloader.ui.`ComposableSingletons$Components`
import id.spool.downloader.ui.`ComposableSingletons$TargetScreen`

class g9(private val i: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(c: Composer, ch: Int) {
        when (i.toInt()) {
            10 -> `ComposableSingletons$BrowseScreenKt`.retryActionsContent(c, ch)
            11 -> `ComposableSingletons$Components`.emptyContentBody(c, ch)
            15 -> `ComposableSingletons$TargetScreen`.headerContent(c, ch)
            16 -> `ComposableSingletons$TargetScreen`.subTabsContent(c, ch)
            17 -> `ComposableSingletons$TargetScreen`.loadingHighlightsContent(c, ch)
            18 -> `ComposableSingletons$TargetScreen`.noHighlightsContent(c, ch)
        }
    }
}
