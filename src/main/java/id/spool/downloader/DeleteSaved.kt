/*
 * Removes a saved download from disk, the store and the list, doing the I/O on the IO dispatcher
 * first.
 */
package id.spool.downloader

import android.net.Uri
import id.spool.downloader.dl.Saved
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes the saved file and its stored record, then drops it from the saved list. */
suspend fun deleteSaved(s: Saved) {
    withContext(Dispatchers.IO) {
        // A failed delete is ignored, so the record is still removed.
        runCatching { Spool.app.contentResolver.delete(Uri.parse(s.uri), null, null) }
        Spool.store.remove(s.uri)
    }
    Spool.saved.removeAll { it.uri == s.uri }
    Spool.toast("Deleted")
}
