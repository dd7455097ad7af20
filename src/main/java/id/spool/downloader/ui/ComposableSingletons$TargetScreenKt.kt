/*
 * Supplies fixed content for a target screen: two identical placeholder tiles, a header, sub-tabs,
 * a loading-highlights box and a no-highlights message, each stored once in a field built by composableLambdaInstance
 * with its own key. The tile bodies take an item scope and an index and test mask 0x81; the others
 * take only the composer and test mask 3. Header and sub-tabs just forward to TargetScreenKt,
 * while the loading box emits its own node using the same open, set and close order as the other
 * screens.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package id.spool.downloader.ui

import unnamed.color
import unnamed.IndexedLambda
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import unnamed.GridItemLambda
import unnamed.ComponentsKt
import unnamed.TargetScreenKt
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import unnamed.Layouts
import unnamed.NodeUpdater
import unnamed.ComposeUiNodes
import unnamed.Composables

object `ComposableSingletons$TargetScreen` {
    /**
     * The two tiles are built from GridItemLambda with selectors 0 and 1; the other fields use IndexedLambda with
     * selectors 15 to 18.
     */
    internal val placeholderTile: ComposableLambda = composableLambdaInstance(-1069723864, false, GridItemLambda(0.toByte()))

    internal val header: ComposableLambda = composableLambdaInstance(2145470747, false, IndexedLambda(15.toByte()))

    internal val subTabs: ComposableLambda = composableLambdaInstance(742515908, false, IndexedLambda(16.toByte()))

    internal val secondPlaceholderTile: ComposableLambda = composableLambdaInstance(-403512866, false, GridItemLambda(1.toByte()))

    internal val loadingHighlights: ComposableLambda = composableLambdaInstance(-1009834298, false, IndexedLambda(17.toByte()))

    internal val noHighlights: ComposableLambda = composableLambdaInstance(-141776081, false, IndexedLambda(18.toByte()))

    @JvmStatic
    fun secondPlaceholderTileContent(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int): Unit {
        // With mask 0x81, changed = 128 gives paramsChanged false, and 129 gives true with
        // forceFlag 1. The index argument is never read.
        val paramsChanged = (changed and 0x81) != 128
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // Same chain as in placeholderTileContent: aspectRatio 0.8, clipped to RoundedCornerShape(6.dp),
            // filled with the surface getter, then passed to Layouts.Box, so both tiles come out the
            // same.
            Layouts.Box(Modifier.aspectRatio(0.8f).clip(RoundedCornerShape(6.dp))
                .background(C.INSTANCE.getSurface().color(), RectangleShape), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun subTabsContent(composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            TargetScreenKt.SubTabs(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun loadingHighlightsContent(composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // A padding of 24 is applied to Modifier.fillMaxWidth(1.0f); the box aligns with Alignment.TopStart.
            val boxModifier = Modifier.fillMaxWidth(1.0f).padding(24.dp)
            val boxPolicy = Layouts.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composer.compoundKeyHash.hashCode()
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materialize(boxModifier)
            // Box node: create it while inserting, otherwise reuse the existing one
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNodes.Constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, ComposeUiNodes.SetMeasurePolicy, boxPolicy)
            NodeUpdater.set(composer, ComposeUiNodes.SetResolvedCompositionLocals, boxLocals)
            // The hash is written with NodeUpdater.set and then NodeUpdater.commitKeyHash is called, before the modifier is set.
            NodeUpdater.set(composer, ComposeUiNodes.SetCompositeKeyHash, boxHash)
            NodeUpdater.commitKeyHash(composer)
            NodeUpdater.set(composer, ComposeUiNodes.SetModifier, boxMaterialized)
            Composables.Text("Loading highlights", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, T.INSTANCE.getSmall(),
                composer, 6, 0, 131070)
            // Closes the box node opened by startReusableNode, after its single text child.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun noHighlightsContent(composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // Only the title is supplied; the null arguments and the trailing 14 leave the rest to
            // EmptyState.
            ComponentsKt.EmptyState("No highlights", null, null, null, composer, 6, 14)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun headerContent(composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            TargetScreenKt.Header(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun placeholderTileContent(itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 0x81) != 128
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // Identical body to secondPlaceholderTileContent; the item scope and index are unused.
            Layouts.Box(Modifier.aspectRatio(0.8f).clip(RoundedCornerShape(6.dp))
                .background(C.INSTANCE.getSurface().color(), RectangleShape), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
