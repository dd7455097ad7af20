// The project's indexed composable lambdas with a scope: each index calls the singleton body it names.
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import id.spool.downloader.ui.`ComposableSingletons$AccountSheetKt`
import id.spool.downloader.ui.`ComposableSingletons$BrowseScreenKt`
import id.spool.downloader.ui.`ComposableSingletons$TargetScreen`


/**
 * The scope arrives untyped and is cast, per index, to the scope type that body expects. Passing
 * the wrong scope fails at the cast with ClassCastException.
 */
class ScopedContentLambda(private val i: Byte) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, c: Composer, ch: Int) {
        // Only 2, 4, 5 and 6 are matched. The when has no else branch, so any other index returns
        // without calling a body.
        when (i.toInt()) {
            2 -> `ComposableSingletons$AccountSheetKt`.sheetContent(scope as ColumnScope, c, ch)
            4 -> `ComposableSingletons$BrowseScreenKt`.hintContent(scope as LazyItemScope, c, ch)
            5 -> `ComposableSingletons$BrowseScreenKt`.earlierContent(scope as LazyItemScope, c, ch)
            6 -> `ComposableSingletons$BrowseScreenKt`.bottomSpacerContent(scope as LazyItemScope, c, ch)
        }
    }
}

/** The grid tiles, by index. */
class GridItemLambda(private val i: Byte) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    /**
     * The grid cell's index is handed straight through to the body. Only i values 0 and 1
     * dispatch, and any other value composes nothing.
     */
    override fun invoke(scope: LazyGridItemScope, index: Int, c: Composer, ch: Int) {
        when (i.toInt()) {
            0 -> `ComposableSingletons$TargetScreen`.placeholderTileContent(scope, index, c, ch)
            1 -> `ComposableSingletons$TargetScreen`.secondPlaceholderTileContent(scope, index, c, ch)
        }
    }
}
