/*
 * Keeps one WebView for the app, rebuilding it when a different activity asks for it or its render
 * process dies, and publishes its load state through the url, progress, phase, error, detail and
 * canBack properties. A load goes through open and begin: the phase becomes LOADING, a 15 s
 * timeout tied to loadSeq is armed and the tick loop starts. While the view is visible, check
 * scores the page with a script and marks it READY once the score reaches 40 on an instagram.com
 * URL. For VERIFY_MS after that, pixel copies test whether the page is one flat shade. A blank
 * page gets one rebuild in safe mode before the load fails for good.
 */
package id.spool.downloader.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import id.spool.downloader.Spool

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers

/**
 * One [WebView] for the whole app.
 */
@SuppressLint("SetJavaScriptEnabled")
object Web {

    const val LOGIN = "https://www.instagram.com/accounts/login/"
    const val HOME = "https://www.instagram.com/"

    /**
     * The current view, or null after drop; every client callback that compares against it with
     * === ignores events from a dropped view.
     */
    var view: WebView? = null

    private val generationState = mutableIntStateOf(0)
    /**
     * Incremented by rebuild after get has built the replacement view, so a change in this value
     * means the view object was replaced.
     */
    var generation: Int
        get() = generationState.intValue
        set(value) {
            generationState.intValue = value
        }

    /**
     * Last URL opened or started; retry, blank and onRenderProcessGone reload it and fall back to
     * startUrl when it is null.
     */
    private var lastUrl: String? = null

    enum class Phase { LOADING, READY, FAILED }

    private val urlState: MutableState<String> = mutableStateOf("")
    /**
     * Set only in doUpdateVisitedHistory, and focusKeys parses it.
     */
    var url: String
        get() = urlState.value
        set(value) {
            urlState.value = value
        }

    // 0..1 from onProgressChanged
    private val progressState = mutableFloatStateOf(0f)
    var progress: Float
        get() = progressState.floatValue
        set(value) {
            progressState.floatValue = value
        }

    private val phaseState: MutableState<Phase> = mutableStateOf(Phase.LOADING)
    /**
     * LOADING until check sees a page scoring at least 40, then READY; fail sets FAILED, which
     * also stops the ticks unless the failure is recoverable.
     */
    var phase: Phase
        get() = phaseState.value
        set(value) {
            phaseState.value = value
        }

    private val errorState: MutableState<String?> = mutableStateOf<String?>(null)
    var error: String?
        get() = errorState.value
        set(value) {
            errorState.value = value
        }

    private val detailState: MutableState<String> = mutableStateOf("")
    /**
     * Diagnostic text: check rewrites it with the view size and page score unless the phase is
     * FAILED, and blank and the timeout copy it into their failure detail.
     */
    var detail: String
        get() = detailState.value
        set(value) {
            detailState.value = value
        }

    private val pageSinceState = mutableLongStateOf(0L)
    /**
     * Time in ms when url last changed to a new value.
     */
    var pageSince: Long
        get() = pageSinceState.longValue
        set(value) {
            pageSinceState.longValue = value
        }

    private val canBackState: MutableState<Boolean> = mutableStateOf(false)
    var canBack: Boolean
        get() = canBackState.value
        set(value) {
            canBackState.value = value
        }

    /**
     * Safe-mode rebuilds since the last reset; blank allows one, and retry, openLogin and a pixel
     * check that is not flat set it back to 0.
     */
    private var recoveries = 0
    private var safeMode = false
    /**
     * Weak, so the object does not keep the activity alive; get compares against it to decide
     * whether to replace the view.
     */
    private var owner: WeakReference<Activity>? = null
    private var visible = false
    /**
     * Flat pixel checks in a row while READY; the third calls blank("pixels").
     */
    private var flatShots = 0
    /**
     * Starts at -2, which the probe never returns (it gives -1 or a count of zero or more), so the
     * first score is always logged.
     */
    private var lastScore = -2
    private val main = Handler(Looper.getMainLooper())

    /**
     * Low scores in a row after READY with progress complete; the second calls blank("dom").
     */
    private var emptyProbes = 0

    private const val TIMEOUT_MS = 15_000L

    /**
     * Pixel checks run only during this window after READY, and past it the tick slows from 1 s to
     * 3 s.
     */
    private const val VERIFY_MS = 12_000L

    // scores how much the page shows: characters of text (capped) plus 20 per element
    private const val PROBE =
        "(function(){try{var b=document.body;if(!b)return 0;" +
        "var t=(b.innerText||'').replace(/\\s+/g,'').length;" +
        "var n=document.querySelectorAll('input,button,img,svg,video,canvas').length;" +
        "return Math.min(t,4000)+n*20;}catch(e){return -1;}})()"

    private fun log(message: String) {
        Log.w("SpoolWeb", message)
    }

    private var readyAt = 0L

    /**
     * Incremented by begin and fail; a pending timeout acts only if the value is unchanged, so a
     * newer load or an earlier failure cancels it.
     */
    private var loadSeq = 0

    private var recoverable = false

    /**
     * Unwraps ContextWrapper layers through baseContext until it reaches an Activity, and returns
     * null when the chain ends first, as with an application context.
     */
    private fun activity(context: Context?): Activity? {
        var c = context
        while (c != null) {
            if (c is Activity) return c
            c = (c as? ContextWrapper)?.baseContext
        }
        return null
    }

    // polls the page while it is shown, every 3 s once it has been ready for a while
    private val tick = object : Runnable {
        // Returns without rescheduling when hidden, without a view or after a failure that is not
        // recoverable, so only restartTicks can start the loop again.
        override fun run() {
            if (!visible) return
            if (view == null) return
            if (phase == Phase.FAILED && !recoverable) return
            check()
            // Example: ready at t, tick at t+13 s, and 13 s is more than 12 s, so the next tick
            // comes 3 s later instead of 1 s.
            val stale = phase == Phase.READY &&
                System.currentTimeMillis() - readyAt > VERIFY_MS
            main.postDelayed(this, if (stale) 3_000L else 1_000L)
        }
    }

    /**
     * Resetting the budget lets blank rebuild once more after this reload.
     */
    fun retry() {
        recoveries = 0
        rebuild(lastUrl ?: startUrl())
    }

    fun startUrl(): String =
        if (Spool.signedIn) HOME else LOGIN

    private fun fail(message: String, detail: String, recoverable: Boolean = false) {
        // Incrementing loadSeq cancels a pending timeout, and progress set to 1 ends any loading
        // indicator driven by it.
        loadSeq++
        this.recoverable = recoverable
        phase = Phase.FAILED
        error = message
        this.detail = detail
        progress = 1f
        log("failed $message $detail")
        // a recoverable failure keeps the ticks running
        if (!recoverable) main.removeCallbacks(tick)
    }

    // one rebuild in safe mode (no injected script) before giving up
    private fun blank(where: String) {
        log("blank $where $detail")
        safeMode = true
        // Only one rebuild is allowed: the first blank rebuilds with recoveries 1, and a second
        // blank fails unless a good pixel check set it back to 0 in between.
        if (recoveries < 1) {
            recoveries++
            rebuild(lastUrl ?: startUrl())
        } else {
            fail("Instagram opened but nothing showed up.", "blank $where, $detail")
        }
    }

    /**
     * Resets the state for a new load. The timeout closure captures seq: if loads 4 and 5 start
     * within 15 s, the timeout of load 4 sees loadSeq 5 and does nothing.
     */
    private fun begin() {
        phase = Phase.LOADING
        error = null
        detail = ""
        recoverable = false
        val url = lastUrl
        log("loading ${url.orEmpty()}")
        emptyProbes = 0
        flatShots = 0
        val seq = ++loadSeq
        main.postDelayed({
            if (seq == loadSeq && phase == Phase.LOADING) {
                fail("Instagram is taking too long to show.", "timeout $detail", recoverable = true)
            }
        }, TIMEOUT_MS)
        restartTicks()
    }

    private fun restartTicks() {
        // Removing first keeps a single tick chain; the first check comes 700 ms later.
        main.removeCallbacks(tick)
        main.postDelayed(tick, 700L)
    }

    /**
     * Forces layout and a redraw of the view, its parent and its root, and posts one more root
     * invalidate for a later pass.
     */
    private fun nudge(v: WebView) {
        v.requestLayout()
        v.invalidate()
        (v.parent as? View)?.invalidate()
        v.rootView?.let { root ->
            root.invalidate()
            root.post { root.invalidate() }
        }
    }

    private fun inject(v: WebView, url: String?) {
        if (safeMode || url == null || !url.startsWith("https://www.instagram.com")) return
        val path = runCatching { Uri.parse(url).path ?: "" }.getOrDefault("")
        if (path.startsWith("/accounts/") || path.startsWith("/challenge/")) return
        runCatching { v.evaluateJavascript(Sniffer.SCRIPT, null) }
    }

    /**
     * Without a context from owner or the current view this does nothing. Clearing browseRequest
     * and setting lastUrl makes get open this URL in the fresh view, and drop has cleared owner,
     * so get sets it again.
     */
    private fun rebuild(url: String) {
        val ctx = owner?.get() ?: view?.context ?: return
        view?.let(::drop)
        Spool.browseRequest = null
        lastUrl = url
        get(ctx)
        generation++
    }

    private fun open(v: WebView, url: String) {
        // Set before begin so begin logs this URL.
        lastUrl = url
        begin()
        v.loadUrl(url)
    }

    @SuppressLint("RequiresFeature")
    private fun create(context: Context): WebView {
        val v = WebView(context)
        view = v

        v.setBackgroundColor(android.graphics.Color.TRANSPARENT)

        v.clipToOutline = true

        v.isForceDarkAllowed = false

        v.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            mediaPlaybackRequiresUserGesture = true
            allowFileAccess = false
            allowContentAccess = false
            javaScriptCanOpenWindowsAutomatically = false
            setSupportMultipleWindows(false)
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(v.settings, true)
        }

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(v, true)
        }

        // messages the page posts to the "spool" object go to the Sniffer
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            // Two checks guard the listener: the allowed-origin rule and a recheck of
            // sourceOrigin. Non-null message data is handed to Sniffer.onJson in a coroutine on
            // Spool.scope.
            WebViewCompat.addWebMessageListener(
                v, "spool", setOf("https://www.instagram.com")
            ) { _, message, sourceOrigin, _, _ ->
                if (sourceOrigin.toString().startsWith("https://www.instagram.com")) {
                    val data = message.data
                    if (data != null) {
                        Spool.scope.launch(Dispatchers.Default) { Sniffer.onJson(data) }
                    }
                }
            }
        }

        v.webViewClient = object : WebViewClient() {

            override fun onReceivedError(view: WebView, req: WebResourceRequest, err: WebResourceError) {
                if (view !== Web.view) return
                // Only main-frame errors fail the load; subresource errors are ignored. The
                // failure is not recoverable, so ticks stop until retry or a new load.
                if (req.isForMainFrame) {
                    fail(
                        "Instagram did not load. Check your connection.",
                        "net ${err.errorCode} ${err.description}"
                    )
                }
            }

            // Returning true tells the WebView the app handled the crash, so the app process keeps
            // running. The current view is rebuilt on a later main-loop pass; any other view is
            // just destroyed.
            override fun onRenderProcessGone(v: WebView, e: RenderProcessGoneDetail): Boolean {
                if (v === view) {
                    main.post { rebuild(lastUrl ?: startUrl()) }
                } else {
                    runCatching { v.destroy() }
                }
                return true
            }

            override fun shouldInterceptRequest(
                view: WebView, req: WebResourceRequest
            ): WebResourceResponse? {
                // WebView calls this off the UI thread. Hosts are matched by suffix, as in
                // scontent.cdninstagram.com, and returning null lets the request load as usual.
                val host = req.url.host.orEmpty()
                if (host.endsWith("cdninstagram.com") || host.endsWith("fbcdn.net")) {
                    runCatching { Sniffer.onCdn(req.url.toString()) }
                }
                return null
            }

            // only http(s) loads in the view
            override fun shouldOverrideUrlLoading(
                view: WebView, req: WebResourceRequest
            ): Boolean {
                // Returning true stops the WebView from loading the URL, so a missing scheme or a
                // scheme such as intent is blocked and opened nowhere.
                val scheme = req.url.scheme ?: return true
                return scheme != "https" && scheme != "http"
            }

            override fun onPageCommitVisible(view: WebView, url: String?) {
                // Nudges and injects as soon as the new page's content can be drawn.
                nudge(view)
                inject(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                if (view !== Web.view) return
                log("started $url")
                lastUrl = url
                progress = 0.05f
                // begin only runs when not already LOADING, so redirects during a load do not
                // re-arm the timeout, while a new navigation after READY or FAILED counts as a new
                // load.
                if (phase != Phase.LOADING) begin()
            }

            override fun onPageFinished(view: WebView, url: String?) {
                if (view !== Web.view) return
                log("finished $url")
                progress = 1f
                // Writes cookies to persistent storage before Spool checks the session.
                CookieManager.getInstance().flush()
                Spool.checkSession()
                inject(view, url)
            }

            override fun onReceivedHttpError(
                view: WebView, req: WebResourceRequest, res: WebResourceResponse
            ) {
                if (view !== Web.view) return
                if (req.isForMainFrame) log("http ${res.statusCode} ${req.url}")
                if (view !== Web.view) return
                // Only main-frame 5xx responses fail; other status codes are just logged.
                if (req.isForMainFrame && res.statusCode >= 500) {
                    fail("Instagram answered ${res.statusCode}.", "http ${res.statusCode}")
                }
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                if (view !== Web.view) return
                // url changes only on a new address, so pageSince marks arrival on the page rather
                // than a reload.
                if (url != null && url != this@Web.url) {
                    this@Web.url = url
                    pageSince = System.currentTimeMillis()
                }
                canBack = view.canGoBack()
                Spool.checkSession()
            }
        }

        v.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (view !== Web.view) return
                // Progress from 0..100 is scaled to 0..1.
                progress = newProgress / 100f
            }
        }

        return v
    }

    /**
     * Detaches the view first, clears view and owner only if v is the current view, and swallows
     * errors from stopLoading and destroy.
     */
    private fun drop(v: WebView) {
        (v.parent as? ViewGroup)?.removeView(v)
        if (view === v) {
            view = null
            owner = null
        }
        runCatching { v.stopLoading(); v.destroy() }
    }

    private fun check() {
        val v = view ?: return
        if (!visible || (phase == Phase.FAILED && !recoverable)) return

        // A detached or zero-sized view is not probed; detail still records its size.
        val sized = v.isAttachedToWindow && v.width > 0 && v.height > 0
        if (phase != Phase.FAILED) {
            detail = "view ${v.width}x${v.height}" +
                if (v.isAttachedToWindow) "" else " detached"
        }
        if (!sized) return

        v.evaluateJavascript(PROBE) { value ->
            if (v !== view) return@evaluateJavascript
            // The probe result comes back as JSON text; a number such as "57" parses, and anything
            // else ends the callback.
            val score = value?.toDoubleOrNull()?.toInt() ?: return@evaluateJavascript
            if (score != lastScore) {
                log("page score $score")
                lastScore = score
            }
            if (phase != Phase.FAILED) {
                detail = "view ${v.width}x${v.height}, page $score"
            }
            val here = (v.url ?: "").startsWith("https://www.instagram.com")
            // Requiring an instagram.com URL keeps a page from another origin from counting as
            // READY. A score of 40 means, for example, 40 visible characters or two inputs,
            // buttons or images.
            if (score >= 40 && phase != Phase.READY && here) {
                log("ready $detail ${v.url}")
                nudge(v)
                phase = Phase.READY
                error = null
                readyAt = System.currentTimeMillis()
                emptyProbes = 0
                flatShots = 0
                return@evaluateJavascript
            }
            // A good score keeps emptyProbes at 0; during the verify window each tick also samples
            // pixels, and a shot that is not flat resets both flatShots and recoveries.
            if (score >= 40 && phase == Phase.READY) {
                emptyProbes = 0
                if (System.currentTimeMillis() - readyAt < VERIFY_MS) {
                    shoot(v) { dull ->
                        if (v === view && phase == Phase.READY) {
                            if (!dull) {
                                if (flatShots > 0 || recoveries > 0) log("pixels ok")
                                flatShots = 0
                                recoveries = 0
                            } else if (++flatShots >= 3) {
                                blank("pixels")
                            }
                        }
                    }
                }
                return@evaluateJavascript
            }
            // Emptiness counts only when READY, the load is at 1 and the probe did not throw. For
            // example, scores of 12 on two ticks in a row call blank("dom").
            if (score < 0 || phase != Phase.READY || progress < 1f) return@evaluateJavascript
            if (++emptyProbes >= 2) blank("dom")
        }
    }

    // true when the top 60% of the view copies to an image of nearly one shade
    private fun shoot(v: WebView, result: (Boolean) -> Unit) {
        val activity = owner?.get() ?: activity(v.context)
        // With no window the shot counts as not flat, which PixelCopy errors and exceptions also
        // report.
        val window = activity?.window ?: return result(false)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val bottom = (v.height * 0.6f).toInt().coerceAtLeast(1)
        // The area is in window coordinates, and PixelCopy scales it into the 48x48 bitmap.
        val area = Rect(at[0], at[1], at[0] + v.width, at[1] + bottom)
        val pixels = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)
        runCatching {
            PixelCopy.request(window, area, pixels, { code ->
                if (code != PixelCopy.SUCCESS) return@request result(false)
                var darkest = 255
                var brightest = 0
                for (y in 0 until 48) for (x in 0 until 48) {
                    val c = pixels.getPixel(x, y)
                    val r = c shr 16 and 0xFF
                    val g = c shr 8 and 0xFF
                    val b = c and 0xFF
                    // Weights of 0.3, 0.6 and 0.1 on red, green and blue; an all-white copy gives
                    // 255 - 255 = 0, which is under 10, so it counts as flat.
                    val luma = (r * 3 + g * 6 + b) / 10
                    if (luma < darkest) darkest = luma
                    if (luma > brightest) brightest = luma
                }
                pixels.recycle()
                result(brightest - darkest < 10)
            }, main)
        }.onFailure { result(false) }
    }

    /**
     * A view made for a different activity is dropped and recreated, while a null activity or the
     * same owner reuses the current view. A queued "about:clear" is ignored here and lastUrl is
     * opened instead.
     */
    fun get(context: Context): WebView {
        val activity = activity(context)

        val current = view
        if (current != null && activity != null && owner?.get() !== activity) {
            log("new activity, new webview")
            drop(current)
        }
        view?.let { return it }

        val v = create(context)
        owner = activity?.let(::WeakReference)

        // a pending browse request wins over the saved page
        val queued = Spool.browseRequest
        val url = when {
            queued != null && queued != "about:clear" -> queued
            else -> (lastUrl ?: startUrl())
        }
        Spool.browseRequest = null
        open(v, url)
        return v
    }

    /**
     * Does nothing without a view; "about:clear" wipes cache, history and form data, then opens
     * LOGIN.
     */
    fun load(url: String) {
        val v = view ?: return
        if (url == "about:clear") {
            v.clearCache(true)
            v.clearHistory()
            v.clearFormData()
            open(v, LOGIN)
            return
        }
        open(v, url)
    }

    /**
     * Showing resumes the WebView and its timers; hiding only stops the ticks and does not pause
     * the WebView.
     */
    fun setVisible(shown: Boolean) {
        visible = shown
        if (shown) {
            view?.onResume()
            view?.resumeTimers()
            restartTicks()
        } else {
            main.removeCallbacks(tick)
        }
    }

    /**
     * Only the activity that owns the current view can drop it.
     */
    fun release(activity: Activity) {
        val v = view ?: return
        if (owner?.get() !== activity) return
        log("release with activity")
        drop(v)
    }

    fun openLogin() {
        recoveries = 0
        rebuild(LOGIN)
    }

    // shortcode of an open post and numeric id of an open story
    fun focusKeys(): Pair<String?, String?> {
        // Example: /p/ABC123/ gives ("ABC123", null) and /stories/name/123456/ gives (null,
        // "123456"); a third story segment that is not all digits gives null.
        val uri = runCatching { Uri.parse(url) }.getOrNull()
            ?: return Pair(null, null)
        val parts = uri.pathSegments
        val postAt = parts.indexOfFirst {
            it == "p" || it == "reel" || it == "reels" || it == "tv"
        }
        val shortcode = if (postAt >= 0) parts.getOrNull(postAt + 1) else null
        val storyId = if (parts.firstOrNull() == "stories") {
            parts.getOrNull(2)?.takeIf { id -> id.all(Char::isDigit) }
        } else null
        return Pair(shortcode, storyId)
    }
}
