/*
 * The Browse tab: the app's one WebView (web/Web) above the media that web/Sniffer picked up while
 * its pages played. A browse request that comes while the view is up is loaded into it; a load
 * that failed shows its error with Try again and Open login. The items of the open post or story
 * come first, the rest under "Earlier"; a row opens the detail sheet or saves the item.
 */
package id.spool.downloader.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import id.spool.downloader.Spool
import id.spool.downloader.ig.MediaItem
import id.spool.downloader.web.Sniffer
import id.spool.downloader.web.Web

/**
 * Wraps a `ComposableLambda`, passed untyped, as `LazyColumn` item content. When run, it calls the
 * lambda with the item scope as receiver, the current composer and a changed mask of 0. Anything
 * other than a `ComposableLambda` fails the cast with a `ClassCastException` when the item is
 * composed.
 */
private fun item(content: Any): @Composable LazyItemScope.() -> Unit =
    { (content as ComposableLambda).invoke(this, currentComposer, 0) }

@Composable
fun BrowseScreen() {
    // The item shown in the detail sheet, or null while the sheet is closed. A row's tap sets it,
    // and the sheet's dismiss sets it back to null.
    var detail by remember { mutableStateOf<MediaItem?>(null) }
    val request = Spool.browseRequest
    // Runs again each time `Spool.browseRequest` changes. A request is taken only when the WebView
    // already exists; until then it stays pending in `Spool.browseRequest`. Clearing it before
    // loading stops the same request from being loaded a second time.
    LaunchedEffect(request) {
        if (request != null && Web.view != null) {
            Spool.browseRequest = null
            Web.load(request)
        }
    }
    // Keyed on `Unit`, so this runs once for each time the screen enters composition. The WebView
    // is visible exactly while Browse is shown and is hidden when the screen leaves.
    DisposableEffect(Unit) {
        Web.setVisible(true)
        onDispose { Web.setVisible(false) }
    }
    // Every new list that `Sniffer.items` emits recomposes the screen with the captured media.
    val captured by Sniffer.items.collectAsState()
    val (code, storyId) = Web.focusKeys()
    // An item is focused if its code equals the page's code or its pk equals the story id. When
    // both keys are null, every item falls under "Earlier". For example, with code "abc" and no
    // story, only items with code "abc" come first.
    val (focused, earlier) = captured.map { it.item }
        .partition { (code != null && it.code == code) || (storyId != null && it.pk == storyId) }
    // One row per item: tapping it opens the detail sheet, and its save action enqueues a list
    // holding just that item.
    val row: @Composable (MediaItem) -> Unit = { m ->
        MediaRow(m, Spool.isSaved(m), false, { detail = m }, { Spool.enqueue(listOf(m)) })
    }
    Column(Modifier.fillMaxSize()) {
        // The bar shows only while a page loads. Its progress is read through a lambda, so it can
        // move without this whole column recomposing.
        if (Web.phase == Web.Phase.LOADING) {
            LinearProgressIndicator(progress = { Web.progress }, modifier = Modifier.fillMaxWidth(), color = C.accent)
        }
        // When `Web.generation` changes, the keyed block is dropped and rebuilt. `AndroidView`
        // then calls `Web.get` again and shows the new WebView instead of the old one.
        key(Web.generation) {
            // Weight 1 splits the height left over after the bar and the error panel equally
            // between the page and the list below.
            AndroidView({ Web.get(it) }, Modifier.fillMaxWidth().weight(1f))
        }
        // On failure, shows the error text (blank if there is none) and then the shared
        // retry-actions content, Try again and Open login, in a row.
        if (Web.phase == Web.Phase.FAILED) {
            Column(Modifier.padding(16.dp)) {
                Text(Web.error.orEmpty(), style = T.body, color = C.error)
                Row(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    `ComposableSingletons$BrowseScreenKt`.retryActions.invoke(currentComposer, 0)
                }
            }
        }
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            // The hint appears only when nothing has been captured. Items are keyed by `key`, and
            // a `LazyColumn` rejects duplicate keys, so each captured key must be unique.
            if (captured.isEmpty()) item(content = item(`ComposableSingletons$BrowseScreenKt`.hintItem))
            items(focused, key = { it.key }) { row(it) }
            // The "Earlier" label appears only when both groups have items, so a single group
            // shows without a divider.
            if (focused.isNotEmpty() && earlier.isNotEmpty()) {
                item(content = item(`ComposableSingletons$BrowseScreenKt`.earlierItem))
            }
            items(earlier, key = { it.key }) { row(it) }
            // A spacer is always the last entry, after all rows.
            item(content = item(`ComposableSingletons$BrowseScreenKt`.bottomSpacerItem))
        }
    }
    // The sheet gets an empty list as its second argument. Closing it clears `detail`, which
    // removes the sheet at the next composition.
    detail?.let { DetailSheet(it, emptyList(), { detail = null }, currentComposer, 0) }
}
