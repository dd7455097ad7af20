/*
 * Prunes the saved store off the main thread, then refills Spool.saved with the result, newest
 * first.
 */
package id.spool.downloader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshSaved() {
    val files = withContext(Dispatchers.IO) { Spool.store.prune() }
    Spool.saved.clear()
    Spool.saved.addAll(files.sortedByDescending { it.time })
}
