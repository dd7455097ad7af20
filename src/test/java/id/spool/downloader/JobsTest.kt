/*
 * Each job of the app, run from MainActivity's start under Robolectric against the service
 * stand-in, with the MediaStore kept by the test's MediaProvider.
 */
package id.spool.downloader

import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.view.MotionEvent
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.Kind
import id.spool.downloader.ig.Source
import id.spool.downloader.web.Sniffer
import id.spool.downloader.web.Web
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import qa.ServiceStub

/**
 * Spool is reached as one shared object across tests. Each test gets a fresh service folder, stub
 * and provider in start, and stop cancels Spool's jobs and the toast collector before the next
 * test runs.
 */
@RunWith(RobolectricTestRunner::class)
class JobsTest {
    /**
     * Gives each test a new folder for the service tree, which is deleted after the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var service: File
    private lateinit var stub: ServiceStub
    private lateinit var media: MediaProvider
    private lateinit var activity: MainActivity
    /**
     * Stays null until launch builds an activity, so stop tears down only an activity that exists.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * Appended to by the collector started in start, in arrival order; toast() looks only at the
     * last entry.
     */
    private val toasts = ArrayList<String>()
    private lateinit var listening: Job

    @Before
    fun start() {
        service = tmp.newFolder("service")
        // The stub has to be running before any activity launches, because the app's network calls
        // go to it.
        stub = Fixture.service(service)
        // Registers MediaProvider under the authority "media", the one MediaStore content URIs
        // use. This routes the app's inserts, updates and deletes into the provider's in-memory
        // rows.
        media = Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        // Runs until stop cancels it, adding every emitted toast message to toasts.
        listening = Spool.scope.launch { Spool.toasts.collect { toasts += it } }
    }

    @After
    fun stop() {
        Spool.cancelJobs()
        // The ?. chain skips activity teardown for tests that never called launch.
        controller?.pause()?.stop()?.destroy()
        listening.cancel()
        // a collector left suspended would keep its slot and fill the toast buffer
        Fixture.until { listening.isCompleted }
        // The stub is stopped last, once the jobs and the collector are gone.
        stub.stop()
    }

    private fun launch(intent: Intent? = null) {
        // setup() drives the activity through create, start, resume and visible before it is
        // returned.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
        // Because Fixture.until tests its condition after the body, until { true } idles the main
        // looper exactly once, moving its clock 100 ms so start-up work posted to it runs.
        Fixture.until { true }
    }

    /**
     * Takes the first child of the content view as the ComposeView. The cast fails if the activity
     * shows anything else there.
     */
    private fun screen() = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView

    private fun render() = screen().render()

    /**
     * Walks the merged semantics tree of every owner and returns the first node whose Text values
     * match. It returns null when nothing matches.
     */
    private fun node(text: (String) -> Boolean) = screen().semanticsOwners.flatMap { it.getAllSemanticsNodes(true) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { text(it.text) } == true }

    /** Taps the middle of the node that shows [text], once it is on the screen and still, as a finger would. */
    private fun tap(text: String) {
        var at: Offset? = null
        // The wait ends once the node's centre equals the previous pass's centre and lies above
        // the display's bottom edge. The first pass never ends it, because at starts null.
        Fixture.until {
            render()
            // The text must already be on screen at the first pass, since !! throws straight out
            // of the wait rather than retrying.
            val center = node { it == text }!!.boundsInRoot.center
            (center == at && center.y < activity.resources.displayMetrics.heightPixels).also { at = center }
        }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up at the same point, both at event time 0, make a tap with no
            // duration.
            screen().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at!!.x, at!!.y, 0))
    }

    /** Waits for [text] to be the latest toast. */
    private fun toast(text: String) =
        runCatching { Fixture.until { toasts.lastOrNull() == text } }.getOrElse { throw AssertionError("$text not in $toasts") }

    /**
     * Finds the provider's backing file from the id at the end of a saved item's content URI.
     */
    private fun file(uri: String) = media.file(Uri.parse(uri))

    @Test
    fun link() {
        val url = "https://www.instagram.com/p/C0deAbc12/"
        // The shared text has a leading space and a trailing newline. The next asserts show the
        // input arrives as the bare URL.
        launch(Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, " $url\n").setType("text/plain"))
        assertEquals(Tab.LINK, Spool.tab)
        assertEquals(url, Spool.link.input)
        // Waits for the inspection started by the shared link to finish.
        Fixture.until { !Spool.link.loading }
        assertNull(Spool.link.error)
        assertEquals(url, Spool.link.pageUrl)
        assertTrue(Spool.link.items.isNotEmpty())
        render()

        // Text with no Instagram link sets the error straight away, since the asserts follow
        // without a wait. It also leaves the item list empty.
        Spool.link.input = "a holiday photo"
        Spool.inspect()
        assertEquals("That is not an Instagram link", Spool.link.error?.message)
        assertTrue(Spool.link.items.isEmpty())
        render()
    }

    @Test
    fun download() {
        launch()
        val alice = IgClient.profile("alice")
        val page = IgClient.posts(alice.id, null).items
        // photo is a lone photo (no parentPk), clip a non-DASH video, walk the DASH post and
        // slides the carousel's children.
        val photo = page.first { it.kind == Kind.PHOTO && it.parentPk == null }
        val clip = page.first { it.kind == Kind.VIDEO && !it.useDash }
        val walk = page.first { it.useDash }
        val slides = page.filter { it.parentPk != null }
        val cache = RuntimeEnvironment.getApplication().cacheDir
        // Robolectric's MediaExtractor has no real demuxer, so one track is registered for each of
        // save-<key>/video and save-<key>/audio in the cache. Their 300 and 200 sample bytes sum
        // to the 500 bytes asserted for walk.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(File(cache, "save-${walk.key}/video").path),
            MediaFormat.createVideoFormat("video/avc", 80, 60), "V".repeat(300).toByteArray())
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(File(cache, "save-${walk.key}/audio").path),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), "A".repeat(200).toByteArray())

        Spool.enqueue(listOf(photo, clip, walk) + slides)
        // Enqueuing photo a second time adds nothing, so total stays at 5: photo, clip, walk and
        // the two slides.
        Spool.enqueue(listOf(photo))
        assertEquals(5, Spool.job.total)
        Fixture.until { !Spool.job.active }
        toast("Saved 5 files")
        assertEquals(5, Spool.saved.size)
        assertEquals(Spool.saved.toSet(), Spool.store.all().toSet())

        val bySaved = Spool.saved.associateBy { it.key }
        val p = bySaved.getValue(photo.key)
        assertEquals("alice_${photo.key}.jpg", p.name)
        assertTrue(p.uri.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()))
        val row = media.rows.values.first { it.getAsString("_display_name") == p.name }
        assertEquals("Pictures/Spool/alice", row.getAsString("relative_path"))
        assertEquals(0, row.getAsInteger("is_pending"))
        // Alice's photos are stamped newest first from p01, so the lone photo is p01.jpg and its
        // bytes must arrive unchanged.
        assertTrue(file(p.uri).readBytes().contentEquals(File(service, "alice/p01.jpg").readBytes()))
        val c = bySaved.getValue(clip.key)
        assertEquals("video/mp4", c.mime)
        assertTrue(file(c.uri).readBytes().contentEquals(File(service, "alice/clip.mp4").readBytes()))
        val w = bySaved.getValue(walk.key)
        assertTrue(w.remuxed)
        assertEquals(80 to 60, w.width to w.height)
        // 300 video sample bytes plus 200 audio sample bytes.
        assertEquals(500L, w.size)
        assertTrue(Spool.isSaved(slides[1]))
        assertEquals(2, slides.size)
        render()

        Spool.setFolders(false)
        Spool.enqueue(listOf(photo))
        Spool.cancelJobs()
        // One looper pass lets the cancellation land before the job state is checked.
        Fixture.until { true }
        assertFalse(Spool.job.active)
        toast("Stopped")
        // The row count staying at 5 shows that the cancelled re-save left no new row behind.
        assertEquals(5, media.rows.size)
    }

    @Test
    fun saved() {
        launch()
        val items = IgClient.posts(IgClient.profile("alice").id, null).items.filter { it.kind == Kind.PHOTO }.take(2)
        Spool.enqueue(items)
        Fixture.until { !Spool.job.active }
        Spool.profile = IgClient.profile("erin")
        Spool.saveAvatar()
        // The saved list holds three entries: alice's two photos and erin's avatar.
        Fixture.until { Spool.saved.size == 3 && !Spool.job.active }
        Spool.tab = Tab.SAVED
        // Taps alice's owner chip, turning on the filter that the last step expects to disappear.
        tap("@alice")

        // a file removed outside the app leaves the list on refresh
        val (gone, kept) = Spool.saved.filter { it.owner == "alice" }
        media.delete(Uri.parse(gone.uri), null, null)
        Spool.refreshSaved()
        Fixture.until { Spool.saved.size == 2 }
        // The store must match the list after the refresh, showing the pruning was persisted and
        // not only shown.
        assertEquals(Spool.saved.toList(), Spool.store.all())

        Spool.deleteSaved(kept)
        Fixture.until { Spool.saved.size == 1 }
        toast("Deleted")
        assertEquals(1, media.rows.size)
        // Deleting through the app removes the provider row and the backing file, leaving only
        // erin's avatar row.
        assertFalse(file(kept.uri).exists())
        assertEquals(Spool.saved.toList(), Spool.store.all())
        // with erin's file alone the owner chips are gone, and so is alice's filter
        Fixture.until { render(); node { it.startsWith("1 files") } != null }
    }

    @Test
    fun target() {
        launch()
        // A typed @name is parsed by IgUrl, whose username pattern is hidden in the source; the
        // profile comes from IgClient as lookup would fetch it.
        Spool.profile = IgClient.profile("alice")
        // feeds holds one feed per sub-tab, and getValue throws if POSTS has none.
        val posts = Spool.feeds.getValue(SubTab.POSTS)
        Spool.selectSub(SubTab.POSTS)
        Fixture.until { posts.loaded }
        // The first page holds 13 items and more is true. After the reset reload there are 17
        // items, which matches alice's 1 clip, 1 DASH post, 2 slides and 13 photos, and more is
        // false.
        assertEquals(13, posts.items.size)
        assertTrue(posts.more)
        Spool.loadSub(SubTab.POSTS, reset = true)
        Fixture.until { !posts.loading }
        assertEquals(17, posts.items.size)
        assertFalse(posts.more)
        render()

        val reels = Spool.feeds.getValue(SubTab.REELS)
        Spool.selectSub(SubTab.REELS)
        Fixture.until { reels.loaded }
        // Exactly two items, both tagged REEL.
        assertEquals(listOf(Source.REEL, Source.REEL), reels.items.map { it.source })

        val stories = Spool.feeds.getValue(SubTab.STORIES)
        Spool.selectSub(SubTab.STORIES)
        Fixture.until { stories.loaded }
        assertEquals(Source.STORY, stories.items.single().source)

        Spool.selectSub(SubTab.HIGHLIGHTS)
        // Highlights arrive as trays rather than as a feed. Opening the one tray fills trayFeed,
        // whose kinds match Summer's h1.jpg and h2.mp4.
        Fixture.until { Spool.trays.isNotEmpty() }
        assertEquals("Summer", Spool.trays.single().title)
        Spool.openHighlight(Spool.trays.single())
        Fixture.until { Spool.trayFeed.loaded }
        assertEquals(setOf(Kind.PHOTO, Kind.VIDEO), Spool.trayFeed.items.map { it.kind }.toSet())
        render()

        Spool.saveAvatar()
        Fixture.until { Spool.saved.isNotEmpty() && !Spool.job.active }
        // The avatar file name uses the profile id rather than a post key.
        assertEquals("alice_avatar_${Spool.profile!!.id}.jpg", Spool.saved.single().name)

        Spool.togglePin("alice")
        assertEquals(listOf("alice"), Spool.pins.toList())
        Spool.forget("alice")
        // forget also drops the pin that togglePin added.
        assertTrue(Spool.pins.isEmpty())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp") // the default 470dp screen leaves the half-open sheet's button below its edge
    fun account() {
        launch()
        Spool.tab = Tab.SAVED
        tap("Sign in")
        // The first tap opens the sheet and the second presses its sign-in button. That switches
        // to Browse with the login page requested.
        tap("Sign in with Instagram")
        assertEquals(Tab.BROWSE, Spool.tab)
        assertEquals(Web.LOGIN, Spool.browseRequest)
        render()
        // The WebView is checked only after render, which is when the asserts find it holding the
        // login URL.
        assertEquals(Web.LOGIN, shadowOf(Web.view).lastLoadedUrl)

        // signing in in the WebView leaves the session cookies in its jar
        val id = IgClient.profile("alice").id
        CookieManager.getInstance().setCookie(Web.HOME, "sessionid=s3ss")
        // ds_user_id carries the id the stub gave alice, so checkSession can resolve the account
        // to her.
        CookieManager.getInstance().setCookie(Web.HOME, "ds_user_id=$id")
        Spool.checkSession()
        Fixture.until { Spool.account != null }
        assertEquals("alice", Spool.account!!.username)
        toast("Signed in as @alice")
        // Signing in returns to Saved, the tab the test started from.
        assertEquals(Tab.SAVED, Spool.tab)
        render()

        Spool.signOut()
        assertNull(Spool.account)
        // signOut clears the account at once, and IgClient must stop reporting a session too.
        assertFalse(IgClient.signedIn)
        toast("Signed out")
    }

    @Test
    fun browse() {
        // The "tab" extra opens the app straight on Browse.
        launch(Intent().putExtra("tab", "browse"))
        assertEquals(Tab.BROWSE, Spool.tab)
        render()
        val view: WebView = Web.view!!
        assertEquals(Web.LOGIN, shadowOf(view).lastLoadedUrl)

        // A byte-range request like a video player makes. The sniffed URL drops bytestart and
        // byteend but keeps other parameters, so ?bytestart=0&byteend=999&_nc=1 becomes ?_nc=1.
        val played = "https://scontent.cdninstagram.com/v/t66/clip.mp4?bytestart=0&byteend=999&_nc=1"
        // A sub-frame GET with no headers, built by hand for the client call below.
        val req = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(played)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Calls the WebView's client directly and ignores its return value. Only what it adds to
        // Sniffer.items is checked.
        shadowOf(view).webViewClient.shouldInterceptRequest(view, req)
        // single() requires exactly one sniffed item.
        val item = Sniffer.items.value.single().item
        assertEquals("https://scontent.cdninstagram.com/v/t66/clip.mp4?_nc=1", item.progressive!!.url)
        assertTrue(item.canSave)
        render()
    }
}
