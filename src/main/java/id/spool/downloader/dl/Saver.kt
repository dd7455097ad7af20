/*
 * Saves one MediaItem where the gallery sees it. save downloads the variant that the item picks
 * (its photo, its progressive video, or its DASH video and audio, which Remux joins into one
 * MPEG-4 file), reads the file's type with Sniff, copies it into MediaStore under Pictures/Spool
 * or Movies/Spool (in a folder per owner when creator folders are on), and records it in the
 * SavedStore. Progress runs from 0 to 1 over the bytes downloaded.
 */
package id.spool.downloader.dl

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.Kind
import id.spool.downloader.ig.MediaItem
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class Saver(private val ctx: Context, private val store: SavedStore) {

    fun save(item: MediaItem, creatorFolders: Boolean, progress: (Float) -> Unit): Saved {
        require(item.canSave) { "Nothing to save in ${item.key}" }
        val dir = File(ctx.cacheDir, "save-${item.key}").apply { mkdirs() }
        try {
            var width = item.width
            var height = item.height
            val file = if (item.useDash) {
                val dash = item.dash!!
                val share = if (dash.audio != null) 0.8f else 1f
                val video = fetch(dash.video.url, File(dir, "video"), progress, 0f, share)
                val audio = dash.audio?.let { fetch(it.url, File(dir, "audio"), progress, share, 1f - share) }
                File(dir, "joined.mp4").also { out ->
                    val joined = Remux.run(video, audio, out)
                    if (joined.width > 0) { width = joined.width; height = joined.height }
                }
            } else {
                val pick = if (item.kind == Kind.PHOTO) item.image!! else item.progressive!!
                fetch(pick.url, File(dir, "media"), progress, 0f, 1f)
            }
            val head = file.inputStream().use { it.readNBytes(16) }
            val type = Sniff.of(head, if (item.kind == Kind.VIDEO) "video/mp4" else null)
            val name = fileName(item, type.ext)
            val folder = folder(type.video, item.owner, creatorFolders)
            val resolver = ctx.contentResolver
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, type.mime)
                put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val collection = if (type.video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val uri = resolver.insert(collection, values) ?: error("MediaStore refused $name")
            resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            val saved = Saved(
                key = item.key, uri = uri.toString(), name = name, video = type.video,
                width = width, height = height, size = file.length(), owner = item.owner,
                source = item.source.name, exclusive = item.exclusive, time = System.currentTimeMillis(),
                mime = type.mime, remuxed = item.useDash, original = item.isOriginal,
            )
            store.add(saved)
            progress(1f)
            return saved
        } finally {
            dir.deleteRecursively()
        }
    }

    /** Downloads [url] into [to], reporting from [start] up to [start] + [share] as bytes arrive. */
    private fun fetch(url: String, to: File, progress: (Float) -> Unit, start: Float, share: Float): File {
        val c = URL(url).openConnection() as HttpURLConnection
        c.connectTimeout = 20_000
        c.readTimeout = 30_000
        c.setRequestProperty("User-Agent", IgClient.userAgent)
        try {
            if (c.responseCode !in 200..299) error("HTTP ${c.responseCode} for $url")
            val total = c.contentLengthLong
            c.inputStream.use { input ->
                to.outputStream().use { out ->
                    val buf = ByteArray(64 * 1024)
                    var done = 0L
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        if (total > 0) progress(start + share * done / total)
                    }
                }
            }
        } finally {
            c.disconnect()
        }
        return to
    }

    companion object {
        /** The owner's name (or "instagram") and the item's key, for example "nasa_3141_2.jpg". */
        fun fileName(item: MediaItem, ext: String): String = "${item.owner ?: "instagram"}_${item.key}.$ext"

        /** Movies/Spool for videos, Pictures/Spool for photos, with the owner's folder when asked. */
        fun folder(video: Boolean, owner: String?, creatorFolders: Boolean): String {
            val root = if (video) "Movies/Spool" else "Pictures/Spool"
            return if (creatorFolders && owner != null) "$root/$owner" else root
        }
    }
}
