/*
 * Resolves the target off the main thread, then either opens a profile lookup or fills Spool.link
 * with items or an error.
 */
package id.spool.downloader

import id.spool.downloader.ig.IgError
import id.spool.downloader.ig.IgTarget
import id.spool.downloader.ig.Resolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolve the link. */
suspend fun inspect(text: String, t: IgTarget) {
    try {
        when (val r = withContext(Dispatchers.IO) { Resolver.resolve(t) }) {
            is Resolver.Result.OpenProfile -> {
                Spool.tab = Tab.TARGET
                Spool.lookup(r.username)
            }
            is Resolver.Result.Items -> {
                Spool.link.pageUrl = r.pageUrl
                // With a focus, the item whose pk matches sorts first; the sort is stable, so the
                // rest keep their order.
                Spool.link.items.addAll(r.focus?.let { f -> r.items.sortedByDescending { it.pk == f } } ?: r.items)
            }
        }
    } catch (e: IgError) {
        Spool.link.error = e
        // The raw text becomes the page URL only if it starts with http.
        Spool.link.pageUrl = if (text.startsWith("http")) text else null
    } catch (e: Exception) {
        Spool.link.error = IgError(IgError.Type.NETWORK, "Could not open this link")
    }
    Spool.link.loading = false
}
