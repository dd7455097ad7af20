/*
 * Fetches a highlight tray's items on the IO dispatcher and records the items, the error or
 * completion in the shared Spool.trayFeed state.
 */
package id.spool.downloader

import id.spool.downloader.ig.HighlightTray
import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.IgError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHighlights(tray: HighlightTray) {
    try {
        val items = withContext(Dispatchers.IO) { IgClient.highlightItems(tray.id) }
        Spool.trayFeed.items.addAll(items)
        Spool.trayFeed.loaded = true
    } catch (e: IgError) {
        Spool.trayFeed.error = e
    } catch (e: Exception) {
        // Any other exception becomes a NETWORK-type IgError.
        Spool.trayFeed.error = IgError(IgError.Type.NETWORK, "Could not load")
    }
    // Runs after success and both failure paths, so the loading flag is always cleared.
    Spool.trayFeed.loading = false
}
