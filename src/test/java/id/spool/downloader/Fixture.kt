/*
 * Test helpers: a service folder of small generated photos and videos served by the service
 * stand-in (stubs/qa/ServiceStub) with BuildConfig.QA_BASE pointed at it, a MediaStore provider
 * that keeps its rows in memory and its files in a folder, and a wait that runs the main looper.
 */
package id.spool.downloader

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import qa.ServiceStub

object Fixture {
    fun jpeg(f: File, w: Int, h: Int, rgb: Int = 0x3366CC): File {
        f.parentFile.mkdirs()
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(rgb); fillRect(0, 0, w, h); dispose() }
        ImageIO.write(img, "jpg", f)
        return f
    }

    /** An ftyp box and a track header giving the size; "soun" marks an audio track. */
    fun mp4(f: File, w: Int, h: Int, audio: Boolean = false): File {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).apply {
            writeInt(24); writeBytes("ftypisom"); writeInt(512); writeBytes("isommp41")
            writeInt(92); writeBytes("tkhd"); write(ByteArray(76)); writeInt(w shl 16); writeInt(h shl 16)
            if (audio) writeBytes("soun")
        }
        f.parentFile.mkdirs()
        f.writeBytes(bytes.toByteArray())
        return f
    }

    /**
     * alice: a video, a DASH pair, a two-photo carousel and 13 photos (newest first in that order),
     * an avatar, one story and the highlight "Summer"; erin has only an avatar; bob is rate
     * limited, carol gets a challenge and dave needs a sign-in.
     */
    fun service(root: File): ServiceStub {
        val alice = File(root, "alice")
        var time = 1_700_000_000_000L
        fun stamp(f: File) { f.setLastModified(time); time -= 60_000 }
        stamp(mp4(File(alice, "clip.mp4"), 64, 48, audio = true))
        mp4(File(alice, "walk_a.mp4"), 0, 0, audio = true)
        stamp(mp4(File(alice, "walk_v.mp4"), 80, 60))
        jpeg(File(alice, "trip/1.jpg"), 30, 30)
        jpeg(File(alice, "trip/2.jpg"), 30, 30, 0xCC6633)
        stamp(File(alice, "trip"))
        for (i in 1..13) stamp(jpeg(File(alice, "p%02d.jpg".format(i)), 40, 30, 0x101010 * i))
        jpeg(File(alice, "avatar.jpg"), 50, 50)
        jpeg(File(root, "erin/avatar.jpg"), 50, 50)
        jpeg(File(alice, "stories/s1.jpg"), 36, 64)
        jpeg(File(alice, "highlights/Summer/h1.jpg"), 36, 64)
        mp4(File(alice, "highlights/Summer/h2.mp4"), 36, 64)
        for ((user, marker) in listOf("bob" to "ratelimit", "carol" to "challenge", "dave" to "login")) {
            jpeg(File(root, "$user/a.jpg"), 20, 20)
            File(root, "$user/$marker").createNewFile()
        }
        val stub = ServiceStub.start(0, root)
        BuildConfig.QA_BASE = "http://127.0.0.1:${stub.port()}"
        return stub
    }

    /** Runs the main looper, moving its clock on, until [done] holds. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        do {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        } while (!done())
    }
}

/** MediaStore for the tests: rows in memory, files in the cache folder. */
class MediaProvider : ContentProvider() {
    val rows = LinkedHashMap<Long, ContentValues>()
    private var next = 1L

    fun file(uri: Uri) = File(context!!.cacheDir, "media-${ContentUris.parseId(uri)}")

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null

    @Synchronized override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows[next] = ContentValues(values)
        return ContentUris.withAppendedId(uri, next++)
    }

    @Synchronized override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf("_id")).apply { ContentUris.parseId(uri).takeIf { it in rows }?.let { addRow(arrayOf(it)) } }

    @Synchronized override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?): Int {
        val row = rows[ContentUris.parseId(uri)] ?: return 0
        row.putAll(values)
        return 1
    }

    @Synchronized override fun delete(uri: Uri, s: String?, a: Array<String>?): Int {
        file(uri).delete()
        return if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
}
