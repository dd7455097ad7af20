/*
 * The rules that the jobs rest on: shortcodes, quality picking, DASH reading, file sniffing, the
 * saved record's JSON, how IgClient maps the service's error replies and which thumbnail shows.
 */
package id.spool.downloader

import id.spool.downloader.dl.Saved
import id.spool.downloader.dl.Sniff
import id.spool.downloader.ig.Dash
import id.spool.downloader.ig.DashPick
import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.IgError
import id.spool.downloader.ig.IgUrl
import id.spool.downloader.ig.Pick
import id.spool.downloader.ig.Quality
import id.spool.downloader.ig.Resolver
import id.spool.downloader.ui.RemoteImage
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * A fresh folder for each test, deleted after it, holds the service's files and the thumbnail
     * JPEGs.
     */
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun shortcodes() {
        // A 19-digit pk must come back unchanged after it is encoded to a shortcode and decoded
        // again.
        val pk = "3141592653589793238"
        assertEquals(pk, IgUrl.INSTANCE.shortcodeToPk(IgUrl.INSTANCE.pkToShortcode(pk)))
        // Leading 'A' characters act as zero digits, so 28 of them before 'B' decode to the same
        // pk as "B" alone.
        assertEquals(IgUrl.INSTANCE.shortcodeToPk("B"), IgUrl.INSTANCE.shortcodeToPk("A".repeat(28) + "B"))
        // '!' is outside the shortcode alphabet, so decoding gives null instead of a number.
        assertNull(IgUrl.INSTANCE.shortcodeToPk("ab!cd"))
        // Only the bytestart and byteend query parameters are dropped; the rest of the query
        // survives.
        assertEquals("a.mp4?x=1", Resolver.stripRange("a.mp4?bytestart=0&byteend=9&x=1"))
    }

    @Test
    fun quality() {
        val crop = Pick("crop", 1080, 1080)
        val master = Pick("master", 1440, 810)
        // Both candidates hold 1,166,400 pixels, so pixel count alone ties them; a 1920x1080
        // target has the same 16:9 shape as the 1440x810 master, and the master is picked.
        assertEquals(master, Quality.bestImage(listOf(crop, master), 1920, 1080))
        // Without a target, the square crop wins the same tie.
        assertEquals(crop, Quality.bestImage(listOf(crop, master)))
        // A candidate with an empty URL is never chosen, even when it is the only one.
        assertNull(Quality.bestImage(listOf(Pick("", 10, 10))))
        // Both are 1280x720, so the larger fourth value decides: 3000 beats 2000.
        assertEquals("b", Quality.bestVideo(listOf(Pick("a", 1280, 720, 2000), Pick("b", 1280, 720, 3000)))!!.url)
        val progressive = Pick("p", 720, 1280, 1000)
        // DASH is preferred only when its fourth value beats the progressive one by more than 5%:
        // 1050 against 1000 is exactly 5% and loses, while 1051 wins.
        assertFalse(Quality.preferDash(progressive, DashPick(Pick("d", 720, 1280, 1050), null)))
        assertTrue(Quality.preferDash(progressive, DashPick(Pick("d", 720, 1280, 1051), null)))
    }

    @Test
    fun dash() {
        val mpd = """<MPD><Period>
            <AdaptationSet contentType="video"><Representation codecs="avc1.64001F" width="720" height="1280" bandwidth="900"><BaseURL>v720</BaseURL></Representation>
            <Representation codecs="av01.0.05M.08" width="1080" height="1920" bandwidth="800"><BaseURL>av1</BaseURL></Representation></AdaptationSet>
            <AdaptationSet contentType="audio"><Representation codecs="mp4a.40.2" bandwidth="64"><BaseURL>a64</BaseURL></Representation>
            <Representation codecs="mp4a.40.2" bandwidth="128"><BaseURL>a128</BaseURL></Representation></AdaptationSet></Period></MPD>"""
        // By default the av01 rendition is passed over despite its larger 1080x1920 size, leaving
        // the avc1 720p video, and the 128 audio is taken over the 64.
        val best = Dash.best(mpd)!!
        assertEquals("v720" to "a128", best.video.url to best.audio!!.url)
        // With AV1 allowed, the 1080x1920 av01 rendition wins even with less bandwidth (800
        // against 900).
        assertEquals("av1", Dash.best(mpd, allowAv1 = true)!!.video.url)
        // Unparseable XML gives null rather than an exception.
        assertNull(Dash.best("<MPD"))
    }

    @Test
    fun sniff() {
        assertEquals("jpg", Sniff.of(byteArrayOf(-1, -40, -1, 0), null).ext)
        // The heic brand in the ftyp header overrides the declared video/mp4 type.
        assertEquals("heic", Sniff.of("\u0000\u0000\u0000\u0018ftypheic".toByteArray(), "video/mp4").ext)
        // The isom brand marks the bytes as video.
        assertTrue(Sniff.of("\u0000\u0000\u0000\u0018ftypisom".toByteArray(), null).video)
        // Two zero bytes match no signature, so the declared type picks the extension; with no
        // type the fallback is bin.
        assertEquals("mp4", Sniff.of(ByteArray(2), "video/mp4").ext)
        assertEquals("bin", Sniff.of(ByteArray(2), null).ext)
    }

    @Test
    fun savedRecord() {
        // Every field is set, one of them to null, so the JSON round trip must bring back an equal
        // record.
        val s = Saved("k", "content://media/1", "n.jpg", false, 3, 4, 5, null, "POST", true, 6, "image/jpeg", false, true)
        assertEquals(s, Saved.of(s.json()))
    }

    @Test
    fun serviceErrors() {
        val stub = Fixture.service(tmp.newFolder())
        try {
            // Returns the IgError type thrown by block; if block succeeds or throws anything else,
            // the cast fails and so does the test.
            fun type(block: () -> Unit) = runCatching(block).exceptionOrNull().let { (it as IgError).type }
            // An unknown username must map to NOT_FOUND; the other three first resolve a profile,
            // and the call after it must fail with its own type.
            assertEquals(IgError.Type.NOT_FOUND, type { IgClient.profile("nobody") })
            assertEquals(IgError.Type.RATE_LIMIT, type { IgClient.posts(IgClient.profile("bob").id, null) })
            assertEquals(IgError.Type.CHALLENGE, type { IgClient.stories(IgClient.profile("carol").id) })
            assertEquals(IgError.Type.LOGIN, type { IgClient.reels(IgClient.profile("dave").id, null) })
        } finally {
            // Stopping in finally shuts the service down even when an assertion fails.
            stub.stop()
        }
    }

    @Test
    fun thumbnailFollowsUrl() {
        // url is Compose state, so assigning it later recomposes the scene with the new file path.
        var url by mutableStateOf(Fixture.jpeg(tmp.newFile("blue.jpg"), 8, 8).path)
        val scene = ImageComposeScene(8, 8) { RemoteImage(url, Modifier.fillMaxSize(), local = true) }
        // Samples the centre pixel (4, 4) of a newly rendered 8x8 frame.
        fun shown() = scene.render().toComposeImageBitmap().toPixelMap()[4, 4]
        // The check is passed to Fixture.until as a condition, so each evaluation renders a fresh
        // frame instead of testing just one.
        Fixture.until { shown().blue > 0.6f }
        // 0xCC3333 has a red channel of 204/255, about 0.8, which is above the 0.6 the next check
        // needs; the check passes only once the image follows the new url.
        url = Fixture.jpeg(tmp.newFile("red.jpg"), 8, 8, 0xCC3333).path
        Fixture.until { shown().red > 0.6f }
        scene.close()
    }
}
