/*
 * Loads profile data and media lists from IgClient on the IO dispatcher and applies the results to
 * shared state on the Main dispatcher. lookupProfile fetches a profile, puts its username first in
 * the recents list and then calls loadSub for the current sub-tab. loadSubTask fills a Feed or the
 * highlight trays according to the tab. Errors are stored rather than thrown: an IgError as is,
 * any other Exception as a NETWORK IgError.
 */
/*
 * Holds the app's process-wide UI state as Compose snapshot state and runs Instagram lookups, link
 * resolution and saving as coroutines on the main dispatcher. init must run before anything else,
 * because it assigns app, store and saver, and the lazy prefs reads app. A profile lookup fills
 * profile and then loads the current sub-tab feed, while other kinds of link are handed to the
 * link grabber. Items to save pass through enqueue into one queue, which a single worker coroutine
 * drains while it updates job for progress, adds results to saved and ends with a summary toast.
 * Recents, pins and the folder flag are written back to SharedPreferences each time they change.
 */
package id.spool.downloader

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import id.spool.downloader.dl.Saved
import id.spool.downloader.dl.SavedStore
import id.spool.downloader.dl.Saver
import id.spool.downloader.ig.HighlightTray
import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.IgError
import id.spool.downloader.ig.IgTarget
import id.spool.downloader.ig.IgUrl
import id.spool.downloader.ig.MediaItem
import id.spool.downloader.ig.MediaJson
import id.spool.downloader.ig.Profile
import id.spool.downloader.web.Sniffer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Process-wide app state. Recents, pins and the folder setting persist in SharedPreferences.
 */
object Spool {

    /**
     * Set only by init, so reading any of these three earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: Application
    lateinit var store: SavedStore
    lateinit var saver: Saver

    // SupervisorJob so one failed child doesn't cancel the others.
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Lazy so that app is read on first use, which happens in init after app has been assigned.
     */
    private val prefs by lazy { app.getSharedPreferences("spool", Context.MODE_PRIVATE) }

    // ── navigation ──────────────────────────────────────────────────────────
    var tab by mutableStateOf(Tab.TARGET)
    /**
     * Null while signed out, and also when IgClient.account() returned nothing.
     */
    var account by mutableStateOf<Account?>(null)
    var signedIn by mutableStateOf(false)
    var accountSheet by mutableStateOf(false)

    /** Tab to return to after login. */
    var loginReturn: Tab? = null
    /**
     * Whether saves go into per-creator folders, persisted under the "folders" key with a default
     * of true.
     */
    var creatorFolders by mutableStateOf(true)

    /**
     * The buffer of 8 lets toast use the non-suspending tryEmit; once a collector falls more than
     * eight messages behind, further messages are dropped.
     */
    val toasts = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** A one-shot URL for the Browse screen to load. */
    var browseRequest by mutableStateOf<String?>(null)

    // ── profile browser ─────────────────────────────────────────────────────
    val recents: SnapshotStateList<String> = mutableStateListOf()
    /**
     * Newest pin first, because togglePin inserts at index 0.
     */
    val pins: SnapshotStateList<String> = mutableStateListOf()
    var query by mutableStateOf("")
    var profile by mutableStateOf<Profile?>(null)
    var profileLoading by mutableStateOf(false)
    var profileError by mutableStateOf<IgError?>(null)
    var sub by mutableStateOf(SubTab.POSTS)

    /** One feed per sub tab. */
    val feeds: Map<SubTab, Feed> = SubTab.entries.associateWith { Feed() }

    /**
     * Cleared on every lookup, together with openTray and trayFeed.
     */
    val trays: SnapshotStateList<HighlightTray> = mutableStateListOf()
    var openTray by mutableStateOf<HighlightTray?>(null)
    /**
     * Shared by every highlight; openHighlight resets it before each load.
     */
    val trayFeed = Feed()

    // ── link grabber ────────────────────────────────────────────────────────
    class LinkState {
        var input by mutableStateOf("")
        var loading by mutableStateOf(false)
        var error by mutableStateOf<IgError?>(null)
        // Holds results from the last successful resolve and is cleared at the start of each
        // inspect.
        val items: SnapshotStateList<MediaItem> = mutableStateListOf()
        // Set to the trimmed input once resolve finishes, on success or on error.
        var pageUrl by mutableStateOf<String?>(null)
    }

    val link = LinkState()

    // ── save queue ──────────────────────────────────────────────────────────
    var job by mutableStateOf(JobState())
    /**
     * Plain ArrayDeque; enqueue, drain and cancelJobs touch it only on the main dispatcher, and
     * drain moves only the save itself to IO.
     */
    private val queue = ArrayDeque<MediaItem>()
    /**
     * The coroutine running drain; enqueue starts a new one only when this one is null or no
     * longer active.
     */
    private var worker: Job? = null
    val saved: SnapshotStateList<Saved> = mutableStateListOf()

    /**
     * Keeps the running lookup so that a newer lookup or closeProfile can cancel it.
     */
    private var lookupJob: Job? = null
    private var linkJob: Job? = null

    // ────────────────────────────────────────────────────────────────────────
    // Boot
    // ────────────────────────────────────────────────────────────────────────

    fun init(app: Application) {
        // Must come first, because the prefs read just below needs app.
        Spool.app = app
        store = SavedStore(app)
        saver = Saver(app, store)
        creatorFolders = prefs.getBoolean("folders", true)

        // AV1 media is allowed only on API level 34 and above.
        MediaJson.allowAv1 = Build.VERSION.SDK_INT >= 34
        // Any exception while reading the WebView user agent is ignored, leaving
        // IgClient.userAgent as it was.
        runCatching { IgClient.userAgent = WebSettings.getDefaultUserAgent(app) }

        // Appended to lists that start empty.
        recents += loadList("recents")
        pins += loadList("pins")
        refreshSaved()
        checkSession()
    }

    // ── preference blob ─────────────────────────────────────────────────────
    // Lists are stored as JSON array strings.

    private fun loadList(key: String): List<String> =
        runCatching {
            // A missing key yields "[]", and unparsable JSON throws, so getOrDefault returns an
            // empty list.
            val a = JSONArray(prefs.getString(key, "[]"))
            List(a.length()) { a.getString(it) }
        }.getOrDefault(emptyList())

    private fun saveList(key: String, list: List<String>) {
        // apply() writes asynchronously and does not block the caller.
        prefs.edit().putString(key, JSONArray(list).toString()).apply()
    }

    // ── session ─────────────────────────────────────────────────────────────

    fun checkSession() {
        // The cookie-based signed-in flag is compared with the previous state to decide whether
        // the account must be fetched again.
        val nowSignedIn = IgClient.signedIn
        val wasSignedIn = signedIn
        signedIn = nowSignedIn
        if (!nowSignedIn) {
            account = null
            return
        }
        // An account is already known from an earlier signed-in check, so there is nothing to
        // fetch.
        if (account != null && wasSignedIn) return
        scope.launch { id.spool.downloader.checkSession(wasSignedIn) }
    }

    fun signOut(andLogin: Boolean = false) {
        // Clears cookies, web storage and Sniffer, then asks Browse to load about:clear so the
        // page shows no signed-in state.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
        Sniffer.clear()
        account = null
        signedIn = false
        browseRequest = "about:clear"
        if (andLogin) startLogin() else {
            accountSheet = false
            toast("Signed out")
        }
    }

    fun startLogin() {
        accountSheet = false
        // Both branches yield the current tab.
        loginReturn = if (tab == Tab.BROWSE) Tab.BROWSE else tab
        browseRequest = "https://www.instagram.com/accounts/login/"
        tab = Tab.BROWSE
    }

    // ────────────────────────────────────────────────────────────────────────
    // Profile browser
    // ────────────────────────────────────────────────────────────────────────

    fun lookup(input: String) {
        // Lookup uses trimmed input, but the Link tab is given the raw input.
        val parsed = IgUrl.INSTANCE.parse(input.trim())
        val username = when (parsed) {
            is IgTarget.Profile -> parsed.username
            is IgTarget.Story -> parsed.username
            // Nothing parsed, so no state is touched apart from the hint toast.
            null -> {
                toast("Type a username like @name")
                return
            }
            else -> {
                // Non-profile links go to the Link tab.
                link.input = input
                tab = Tab.LINK
                inspect()
                return
            }
        }
        query = username
        // Cancelled before the state reset so that a slower earlier lookup cannot write its result
        // afterwards.
        lookupJob?.cancel()
        profile = null
        profileError = null
        profileLoading = true
        // Every sub-tab feed and all highlight state start empty for the new profile.
        feeds.values.forEach { it.reset() }
        trays.clear()
        openTray = null
        trayFeed.reset()

        lookupJob = scope.launch { lookupProfile(username) }
    }

    /**
     * Feeds and trays are kept; the next lookup resets them.
     */
    fun closeProfile() {
        lookupJob?.cancel()
        profile = null
        profileError = null
        profileLoading = false
        query = ""
    }

    fun forget(username: String) {
        recents.remove(username)
        pins.remove(username)
        saveList("recents", recents)
        saveList("pins", pins)
    }

    fun togglePin(username: String) {
        if (pins.contains(username)) pins.remove(username) else pins.add(0, username)
        saveList("pins", pins)
    }

    fun selectSub(next: SubTab) {
        sub = next
        // Leaving Highlights closes any open tray.
        if (next != SubTab.HIGHLIGHTS) openTray = null
        loadSub(next)
    }

    fun loadSub(which: SubTab, reset: Boolean = false) {
        val p = profile ?: return
        val feed = feeds.getValue(which)
        // Skips the call if a request is in flight, or if the feed is already loaded and this is
        // not a reset call.
        if (feed.loading || (feed.loaded && !reset)) return
        // With reset true the feed is not cleared; when more is true the next page from next
        // is appended, and when no pages remain the call does nothing.
        if (reset && !feed.more) return
        feed.loading = true
        feed.error = null
        scope.launch { loadSubTask(feed, which, p) }
    }

    fun openHighlight(tray: HighlightTray) {
        openTray = tray
        trayFeed.reset()
        // Set before launch so the UI shows loading right away.
        trayFeed.loading = true
        scope.launch { loadHighlights(tray) }
    }

    fun openInBrowse(url: String) {
        browseRequest = url
        tab = Tab.BROWSE
    }

    fun saveAvatar() {
        val p = profile ?: return
        scope.launch { id.spool.downloader.saveAvatar(p) }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Link grabber
    // ────────────────────────────────────────────────────────────────────────

    fun inspect() {
        val input = link.input.trim()
        val target = IgUrl.INSTANCE.parse(input)
        // Old results are cleared before validation, so invalid input also wipes the previous
        // output.
        link.items.clear()
        link.error = null
        link.pageUrl = null
        if (target == null) {
            link.error = IgError(IgError.Type.NOT_FOUND, "That is not an Instagram link")
            return
        }
        // The previous resolve is cancelled only once the input has parsed as a target.
        linkJob?.cancel()
        link.loading = true
        linkJob = scope.launch { id.spool.downloader.inspect(input, target) }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Save queue
    // ────────────────────────────────────────────────────────────────────────

    fun enqueue(items: List<MediaItem>) {
        // Drops items that can't be saved and items whose key is already queued.
        val fresh = items.filter { it.canSave && queue.none { q -> q.key == it.key } }
        if (fresh.isEmpty()) return
        queue += fresh
        // For example, an active job with total 3 plus 2 fresh items becomes total 5; otherwise a
        // new job starts with total 2.
        job = if (job.active) job.copy(total = job.total + fresh.size)
        else JobState(total = fresh.size, active = true)
        // At most one worker runs; items added while it runs are picked up by its loop.
        if (worker?.isActive != true) worker = scope.launch { id.spool.downloader.enqueue() }
    }

    /** Empties the queue and cancels the worker. */
    fun cancelJobs() {
        // The queue is cleared first so the worker finds nothing left when cancellation reaches
        // it.
        queue.clear()
        worker?.cancel()
        job = JobState()
        toast("Stopped")
    }

    suspend fun drain() {
        var name = ""
        var first = true
        while (queue.isNotEmpty()) {
            val item = queue.removeFirst()
            // Space out consecutive saves.
            if (!first) delay(900)
            first = false
            job = job.copy(label = item.owner?.let { "@$it" } ?: "Instagram", progress = 0f)
            try {
                val dest = runInterruptible(Dispatchers.IO) {
                    // The callback may be invoked off the main thread, so it posts each progress
                    // update back to the main scope.
                    saver.save(item, creatorFolders) { p -> scope.launch { drainProgress(p) } }
                }
                name = dest.name
                job = job.copy(done = job.done + 1)
                // A file whose uri is already listed is not added twice.
                if (saved.none { it.uri == dest.uri }) saved.add(0, dest)
            } catch (e: CancellationException) {
                // Rethrown so that cancelJobs really stops the loop and skips the summary toast.
                throw e
            } catch (e: Exception) {
                // A failure still counts as done, so done reaches total.
                job = job.copy(done = job.done + 1, failed = job.failed + 1)
            }
        }
        // A snapshot is taken before the reset, so the toast can use the final counts.
        val done = job
        job = JobState()
        // For example, total 3 with failed 1 gives "Saved 2 of 3", and total 1 with failed 0 names
        // the file.
        when {
            done.failed == 0 && done.total == 1 -> toast("Saved $name")
            done.failed == 0 -> toast("Saved ${done.total} files")
            done.failed == done.total -> toast("Could not save. Try again or open in Browse")
            else -> toast("Saved ${done.total - done.failed} of ${done.total}")
        }
    }

    // ────────────────────────────────────────────────────────────────────────
    // Library
    // ────────────────────────────────────────────────────────────────────────

    fun refreshSaved() {
        scope.launch { id.spool.downloader.refreshSaved() }
    }

    /**
     * Matches on key, as deleteSaved does.
     */
    fun isSaved(item: MediaItem): Boolean = saved.any { it.key == item.key }

    fun deleteSaved(item: Saved) {
        scope.launch { id.spool.downloader.deleteSaved(item) }
    }

    fun toast(message: String) {
        // Does not suspend; the message is dropped if the buffer is full.
        toasts.tryEmit(message)
    }

    fun setFolders(value: Boolean) {
        creatorFolders = value
        // Updates the in-memory flag first, then persists it under the key that init reads.
        prefs.edit().putBoolean("folders", value).apply()
    }

    private suspend fun loadSubTask(feed: Feed, tab: SubTab, profile: Profile) {
        try {
            withContext(Dispatchers.IO) {
                when (tab) {
                    SubTab.POSTS -> {
                        val p = IgClient.posts(profile.id, feed.next)
                        // POSTS and REELS append the page and keep its cursor, so repeated calls
                        // page forward from feed.next.
                        withContext(Dispatchers.Main) { loadSubPage(feed, p) }
                    }
                    SubTab.REELS -> {
                        val p = IgClient.reels(profile.id, feed.next)
                        withContext(Dispatchers.Main) { loadSavedPage(feed, p) }
                    }
                    SubTab.STORIES -> {
                        val s = IgClient.stories(profile.id)
                        // Stories and highlights replace the list instead of appending, since no
                        // cursor is used for them.
                        withContext(Dispatchers.Main) { feed.items.clear(); feed.items.addAll(s) }
                    }
                    SubTab.HIGHLIGHTS -> {
                        val hs = IgClient.highlights(profile.id)
                        withContext(Dispatchers.Main) { trays.clear(); trays.addAll(hs) }
                    }
                    SubTab.EXCLUSIVE -> {
                        // Gathers stories, up to three pages of posts and the first page of reels,
                        // then keeps each exclusive item once.
                        val collected = ArrayList<MediaItem>()
                        // A failed stories fetch is ignored, but a posts failure below is not
                        // caught here and ends the whole tab load in the outer handlers.
                        try { collected.addAll(IgClient.stories(profile.id)) } catch (e: Throwable) {}
                        var cursor: String? = null
                        for (i in 0 until 3) {
                            // Page 0 runs with a null cursor, and later pages run only if the
                            // previous page gave a next cursor. If page 2 returns next as null,
                            // the third iteration is skipped.
                            if (i == 0 || cursor != null) {
                                val p = IgClient.posts(profile.id, cursor)
                                collected.addAll(p.items); cursor = p.next
                                delay(400)
                            }
                        }
                        try { collected.addAll(IgClient.reels(profile.id, null).items) } catch (e: Throwable) {}
                        val ex = collected.filter { it.exclusive }
                            .distinctBy { it.key }
                        withContext(Dispatchers.Main) { feed.items.clear(); feed.items.addAll(ex) }
                    }
                }
            }
            // Reached only when the tab content was applied without an exception.
            feed.loaded = true
        } catch (e: IgError) {
            feed.error = e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            feed.error = IgError(IgError.Type.NETWORK, "Could not load. Check your connection")
        }
        feed.loading = false
    }

    private suspend fun lookupProfile(user: String) {
        try {
            val p = withContext(Dispatchers.IO) { IgClient.profile(user) }
            profile = p
            // Moves the username to the front without duplicating it, then trims the list to 12
            // entries by dropping from the end.
            recents.remove(p.username); recents.add(0, p.username)
            while (recents.size > 12) recents.removeAt(recents.size - 1)
            saveList("recents", recents)
            loadSub(sub)
        } catch (e: IgError) { profileError = e }
        catch (e: CancellationException) { throw e }
        catch (e: Exception) { profileError = IgError(IgError.Type.NETWORK, "No connection") }
        profileLoading = false
    }

    private suspend fun openHighlightItems(tray: HighlightTray) =
        withContext(Dispatchers.IO) { IgClient.highlightItems(tray.id) }
}
