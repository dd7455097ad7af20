/*
 * Thumbnails for RemoteImage: decoded images kept in memory under "url#target", read from a local
 * file or content uri, or fetched over the network.
 */
package id.spool.downloader.ui

import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import id.spool.downloader.Spool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap

object Thumbs {
    /**
     * Decoded images keyed by "url#target", so one url at two targets is stored twice. Nothing in
     * this object ever removes an entry.
     */
    private val cache = ConcurrentHashMap<String, ImageBitmap>()

    /**
     * Returns an image only if it is already decoded, or null; it never loads anything.
     */
    fun cached(key: String): ImageBitmap? = cache[key]

    suspend fun local(url: String, target: Int): ImageBitmap? = decode("$url#$target") {
        if (url.startsWith("content:")) Spool.app.contentResolver.openInputStream(Uri.parse(url))!!.use { it.readBytes() }
        else File(url.removePrefix("file://")).readBytes()
    }

    suspend fun load(url: String, target: Int): ImageBitmap? = decode("$url#$target") { URL(url).readBytes() }

    /**
     * Runs on the IO dispatcher. Any read or decode failure yields null and caches nothing.
     * `target` only affects the cache key, not how the image is decoded.
     */
    private suspend fun decode(key: String, read: () -> ByteArray): ImageBitmap? = withContext(Dispatchers.IO) {
        runCatching { org.jetbrains.skia.Image.makeFromEncoded(read()).toComposeImageBitmap() }.getOrNull()
            ?.also { cache[key] = it }
    }
}
