/*
 * Talks to Instagram's web and mobile JSON endpoints using the session held in the Android WebView
 * cookie jar, and turns the replies into profiles, pages of media items and highlight trays. Each
 * request goes through three steps in order. open builds the connection with cookies and headers,
 * read maps status codes, redirects and error text to IgError, and json strips a guard prefix and
 * checks the status field. api tries the web host first and repeats the path on the mobile host
 * unless the failure was a rate limit or a challenge. The www claim is shared state: read stores
 * each new value and open sends the latest one on later API requests.
 */
package id.spool.downloader.ig

import android.webkit.CookieManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray
import org.json.JSONObject

object IgClient {

    private const val WEB = "https://www.instagram.com"
    /**
     * Fallback host that api uses when the web host fails for any reason other than a rate limit
     * or a challenge.
     */
    private const val MOBILE = "https://i.instagram.com"

    /**
     * Sent as X-IG-App-ID on every API-style request that open builds.
     */
    const val APP_ID = "YOUR_INSTAGRAM_APP_ID"

    /**
     * Reads the cookie jar on each access, so it follows sign-ins and sign-outs made in the
     * WebView; true only for a non-empty sessionid.
     */
    val signedIn: Boolean
        get() = cookie("sessionid") != null

    /**
     * Sent by open and by contentLength; volatile so the next request on any thread sees a change.
     */
    @Volatile
    var userAgent: String = """Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/131.0.0.0 Mobile Safari/537.36"""

    /**
     * Starts at "0" and is replaced by read whenever a response carries a non-empty
     * x-ig-set-www-claim header.
     */
    @Volatile
    private var wwwClaim: String = "0"

    // ── HTTP plumbing ─────────────────────────────────────────────

    private fun base(host: String): String = id.spool.downloader.BuildConfig.QA_BASE.ifEmpty { host }

    /**
     * Builds the connection but does not read it; when there is a body, writing it starts the
     * request. Redirects are off so read can inspect 3xx bounces. With api false it sends a
     * browser Accept header and no Instagram API headers, for HTML pages and share links.
     */
    private fun open(
        url: String,
        method: String = "GET",
        body: String? = null,
        api: Boolean = true,
    ): HttpURLConnection {
        val c = URL(url).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.connectTimeout = 20_000
        c.readTimeout = 30_000
        c.instanceFollowRedirects = false
        c.setRequestProperty("User-Agent", userAgent)
        c.setRequestProperty("Accept-Language", "en-US,en;q=0.9")

        // Cookies only travel to Instagram hosts.
        val host = c.url.host.lowercase()
        // The dot in the suffix check keeps a host like notinstagram.com from getting cookies,
        // while subdomains such as i.instagram.com still get them.
        if (host == "instagram.com" || host.endsWith(".instagram.com")) {
            val jar = cookies()
            if (jar.isNotEmpty()) c.setRequestProperty("Cookie", jar)
        }

        if (api) {
            c.setRequestProperty("Accept", "*/*")
            c.setRequestProperty("X-IG-App-ID", APP_ID)
            c.setRequestProperty("X-ASBD-ID", "129477")
            c.setRequestProperty("X-IG-WWW-Claim", wwwClaim)
            c.setRequestProperty("X-Requested-With", "XMLHttpRequest")
            c.setRequestProperty("Referer", "$WEB/")
            c.setRequestProperty("Origin", WEB)
            // Added only when the csrftoken cookie exists; otherwise POSTs such as reels go out
            // without it.
            cookie("csrftoken")?.let { c.setRequestProperty("X-CSRFToken", it) }
        } else {
            c.setRequestProperty(
                "Accept",
                "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8",
            )
        }

        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Written as UTF-8, the Kotlin default for toByteArray.
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c
    }

    /**
     * Codes are checked in a fixed order: login and challenge redirects, then 401 or 403 with
     * login_required, rate-limit signs, challenge text, 404, other errors, and last any remaining
     * redirect. For example, a 302 to /challenge/ gives CHALLENGE rather than LOGIN because it
     * matches before the catch-all. Text is returned only for codes below 300.
     */
    private fun read(c: HttpURLConnection): String {
        val code = try {
            c.responseCode
        } catch (_: IOException) {
            // Only the status fetch is mapped to NETWORK; failing there means there was no usable
            // reply.
            throw IgError(IgError.Type.NETWORK, "No connection")
        }
        // Keep the claim Instagram hands out so later requests send it.
        c.getHeaderField("x-ig-set-www-claim")?.takeIf { it.isNotEmpty() }?.let { wwwClaim = it }

        // Error codes are read from errorStream because inputStream throws for them; a body that
        // cannot be read becomes empty, so the checks below still run.
        val text = runCatching {
            (if (code >= 400) c.errorStream else c.inputStream)?.bufferedReader()?.use { it.readText() }
        }.getOrNull().orEmpty()
        val location = c.getHeaderField("Location").orEmpty()
        // Location is read before disconnecting.
        c.disconnect()

        // With redirects turned off, a missing session shows up as a
        // bounce to the login page, which is read here instead of followed.
        when {
            code in 300..399 && location.contains("/accounts/login") ->
                throw IgError(IgError.Type.LOGIN, "Sign in to see this")
            code in 300..399 && location.contains("/challenge") ->
                throw IgError(IgError.Type.CHALLENGE, "Instagram wants a security check")
            code == 401 || (code == 403 && text.contains("login_required")) ->
                throw IgError(IgError.Type.LOGIN, "Sign in to see this")
            // Because this is a text match, even a 200 whose body contains the phrase fails as
            // RATE_LIMIT.
            code == 429 || text.contains("Please wait a few minutes") ->
                throw IgError(IgError.Type.RATE_LIMIT, "Instagram is limiting requests. Try again in a few minutes")
            text.contains("challenge_required") || text.contains("checkpoint_required") ->
                throw IgError(IgError.Type.CHALLENGE, "Instagram wants a security check")
            code == 404 ->
                throw IgError(IgError.Type.NOT_FOUND, "Not found")
            // For example, a 500 whose body mentions login becomes LOGIN; otherwise it is NETWORK
            // with the code in the message.
            code >= 400 ->
                throw IgError(
                    if (text.contains("login")) IgError.Type.LOGIN else IgError.Type.NETWORK,
                    "Instagram answered $code",
                )
            // Any other redirect is treated as a sign-in bounce.
            code in 300..399 ->
                throw IgError(IgError.Type.LOGIN, "Sign in to see this")
        }
        return text
    }

    /**
     * Strips the for (;;); guard. Any body that is not a JSON object, such as an HTML login page
     * served with 200, is treated as a sign-in problem. A fail status is mapped by keywords in
     * message, checking login, then challenge or checkpoint, then wait.
     */
    private fun json(raw: String): JSONObject {
        val text = raw.removePrefix("for (;;);")
        val obj = runCatching { JSONObject(text) }.getOrElse {
            throw IgError(IgError.Type.LOGIN, "Sign in to see this")
        }
        if (obj.optString("status") == "fail") {
            val msg = obj.optString("message")
            throw when {
                "login" in msg -> IgError(IgError.Type.LOGIN, "Sign in to see this")
                "challenge" in msg || "checkpoint" in msg ->
                    IgError(IgError.Type.CHALLENGE, "Instagram wants a security check")
                "wait" in msg ->
                    IgError(IgError.Type.RATE_LIMIT, "Instagram is limiting requests. Try again in a few minutes")
                else -> IgError(IgError.Type.NETWORK, msg.ifEmpty { "Instagram refused the request" })
            }
        }
        return obj
    }

    /**
     * Catches any Throwable, not just IgError, and retries the mobile host once; errors from that
     * second attempt propagate unchanged. For example, a LOGIN error from the web host still gets
     * a try on i.instagram.com.
     */
    private fun api(path: String): JSONObject =
        try {
            json(read(open("${base(WEB)}$path")))
        } catch (e: Throwable) {
            if (e is IgError && (e.type == IgError.Type.RATE_LIMIT || e.type == IgError.Type.CHALLENGE)) {
                throw e
            }
            // Second host, same client.
            json(read(open("${base(MOBILE)}$path")))
        }

    fun highlights(user: String): List<HighlightTray> {
        val json = api("/api/v1/highlights/$user/highlights_tray/")
        // Returns an empty list when there is no tray array; entries that are not objects are
        // skipped.
        val tray = json.optJSONArray("tray") ?: return emptyList()
        return (0 until tray.length()).mapNotNull { i ->
            val o = tray.optJSONObject(i) ?: return@mapNotNull null
            val cover = o.optJSONObject("cover_media")
            // The highlight: prefix is removed here, and highlightItems adds it back.
            val id = o.optString("id").removePrefix("highlight:")
            // Uses the cropped cover url if it is non-empty, then the full image url, and
            // otherwise null.
            val photo = (
                cover?.optJSONObject("cropped_image_version")
                    ?.optString("url")
                    ?.takeIf { it.isNotEmpty() }
                    ?: cover?.optJSONObject("full_image_version")?.optString("url")
                )
            HighlightTray(id, o.optString("title"), photo, o.optInt("media_count"))
        }
    }

    fun highlightItems(reelId: String): List<MediaItem> {
        // Accepts either a reels object or a reels_media array; the source is forced to HIGHLIGHT
        // whatever the parser set.
        val json = api("/api/v1/feed/reels_media/?reel_ids=${enc("highlight:$reelId")}")
        val reel = json.optJSONObject("reels")
            ?: json.optJSONArray("reels_media")
        return MediaJson.collect(reel, Source.HIGHLIGHT).map { it.copy(source = Source.HIGHLIGHT) }
    }

    fun stories(user: String): List<MediaItem> {
        // Same endpoint as highlightItems, but the user value is sent as the reel id without a
        // prefix.
        val json = api("/api/v1/feed/reels_media/?reel_ids=${enc(user)}")
        val reel = json.optJSONObject("reels") ?: json.optJSONArray("reels_media")
        return MediaJson.collect(reel, Source.STORY).map { it.copy(source = Source.STORY) }
    }

    /** Follows up to six redirects of a share link and returns where it ends. */
    @Throws(IgError::class, MalformedURLException::class)
    fun resolveShare(url: String): String {
        // Each hop stops at the first reply that is not a redirect or has no Location. Relative
        // locations are resolved against the current URL. After six redirects the last location is
        // returned without being opened.
        var current = url
        repeat(6) {
            val c = open(current, api = false)
            val code = c.responseCode
            val next = c.getHeaderField("Location").orEmpty()
            c.disconnect()
            if (code !in 300..399 || next.isEmpty()) return current
            current = URL(URL(current), next).toString()
            if ("/accounts/login" in current) throw IgError(IgError.Type.LOGIN, "Sign in to open this link")
        }
        return current
    }

    fun pageItems(shortcode: String): List<MediaItem> {
        // Fetches the post's HTML without API headers and scans every script tag; the lazy match
        // with DOT_MATCHES_ALL lets a tag's body span lines.
        val raw = read(open("${base(WEB)}/p/$shortcode/", api = false))
        val found = LinkedHashMap<String, MediaItem>()
        // Media records in the page sit inside script tags. Only the ones
        // that carry a file are handed to the parser.
        Regex("""<script[^>]*>(.*?)</script>""", RegexOption.DOT_MATCHES_ALL)
            .findAll(raw)
            .map { it.groupValues[1] }
            .filter { "image_versions2" in it || "video_versions" in it || "display_url" in it }
            .forEach { blob ->
                for (item in MediaJson.collectText(blob)) {
                    // Items are deduplicated by key, the first one seen wins, and the
                    // LinkedHashMap keeps page order.
                    found.putIfAbsent(item.key, item)
                }
            }
        val all = found.values.toList()
        // Keep records of this post and slides that belong to a parent;
        // fall back to everything when none match.
        val slides = all.filter {
            // Keeps items with no code, with the requested shortcode, or with a parent pk. For
            // example, related posts embedded with other codes are dropped. If every item fails
            // this test, all of them are returned.
            it.code == null || it.code == shortcode || it.parentPk != null
        }
        return slides.ifEmpty { all }
    }

    fun posts(userId: String, after: String?): Page {
        // With no cursor the query has no max_id; the cursor is URL-encoded.
        val cursor = after?.let { "&max_id=${enc(it)}" }.orEmpty()
        val json = api("/api/v1/feed/user/$userId/?count=12$cursor")
        val items = MediaJson.collect(json.optJSONArray("items"))
        // next is null when more_available is false or next_max_id is empty, which ends paging.
        val next = if (json.optBoolean("more_available")) {
            json.optString("next_max_id").takeIf { it.isNotEmpty() }
        } else null
        return Page(items, next)
    }

    fun reels(userId: String, after: String?): Page {
        val body = buildString {
            append("target_user_id=").append(userId)
            append("&page_size=12&include_feed_video=true")
            after?.let { append("&max_id=").append(enc(it)) }
        }
        // Called directly rather than through api, so there is no mobile-host fallback here.
        val json = json(read(open("${base(WEB)}/api/v1/clips/user/", "POST", body)))
        val nodes = JSONArray()
        val items = json.optJSONArray("items")
        if (items != null) {
            for (i in 0 until items.length()) {
                // Each entry wraps its clip under media; only these inner objects are collected.
                items.optJSONObject(i)?.optJSONObject("media")?.let { nodes.put(it) }
            }
        }
        val paging = json.optJSONObject("paging_info")
        // Reads the cursor from paging_info.max_id, unlike posts, which reads next_max_id at the
        // top level.
        val next = if (paging?.optBoolean("more_available") == true) {
            paging.optString("max_id").takeIf { it.isNotEmpty() }
        } else null
        // Clips that come back labelled as posts are relabelled as reels.
        val clips = MediaJson.collect(nodes, Source.REEL).map {
            if (it.source == Source.POST) it.copy(source = Source.REEL) else it
        }
        return Page(clips, next)
    }

    /** The signed-in user's name and profile picture. */
    fun me(): Pair<String, String>? {
        // Returns null without a request when there is no ds_user_id cookie, and also when the
        // reply has no user object. The hd url is preferred whenever its object exists.
        val viewer = myId ?: return null
        val user = api("/api/v1/users/$viewer/info/").optJSONObject("user") ?: return null
        val avatar = user.optJSONObject("hd_profile_pic_url_info")
            ?.optString("url")
            ?: user.optString("profile_pic_url")
        return Pair(user.optString("username"), avatar)
    }

    /** Best available profile picture, falling back to the profile's own avatar. */
    fun avatarHd(p: Profile): MediaItem {
        // Any failure in the lookup, IgError included, falls back to the profile's stored avatar
        // at an assumed 320x320. With neither, it throws EMPTY.
        val pick = runCatching {
            val info = api("/api/v1/users/${p.id}/info/").optJSONObject("user")
            val picks = buildList<Pick> {
                info?.optJSONObject("hd_profile_pic_url_info")?.let {
                    add(Pick(it.optString("url"), it.optInt("width"), it.optInt("height")))
                }
                info?.optJSONArray("hd_profile_pic_versions")?.let { arr ->
                    for (i in 0 until arr.length()) {
                        arr.optJSONObject(i)?.let {
                            add(Pick(it.optString("url"), it.optInt("width"), it.optInt("height")))
                        }
                    }
                }
            }
            Quality.bestImage(picks)
        }.getOrNull() ?: p.avatar?.let { Pick(it, 320, 320) }
            ?: throw IgError(IgError.Type.EMPTY, "No profile picture")

        // The key is avatar_ plus the account id, so repeated calls for one account share a key;
        // the timestamp is in seconds.
        return MediaItem(
            "avatar_${p.id}",
            null,
            p.username,
            Kind.PHOTO,
            Source.AVATAR,
            false,
            System.currentTimeMillis() / 1000L,
            pick.url,
            pick,
            null,
            null,
            pick.width,
            pick.height,
        )
    }

    fun profile(user: String): Profile {
        val json = api("/api/v1/users/web_profile_info/?username=${enc(user)}")
        // A missing data.user object is reported as NOT_FOUND. The username falls back to the
        // requested name, an empty avatar becomes null, and counts default to 0.
        val u = json.optJSONObject("data")?.optJSONObject("user")
            ?: throw IgError(IgError.Type.NOT_FOUND, "No account named @$user")
        return Profile(
            id = u.optString("id"),
            username = u.optString("username", user),
            fullName = u.optString("full_name"),
            avatar = u.optString("profile_pic_url_hd").ifEmpty { u.optString("profile_pic_url") }.takeIf { it.isNotEmpty() },
            posts = u.optJSONObject("edge_owner_to_timeline_media")?.optLong("count") ?: 0,
            followers = u.optJSONObject("edge_followed_by")?.optLong("count") ?: 0,
            isPrivate = u.optBoolean("is_private"),
            verified = u.optBoolean("is_verified"),
        )
    }

    // ── Session ───────────────────────────────────────────────────

    fun cookies(): String =
        runCatching { CookieManager.getInstance().getCookie(WEB).orEmpty() }.getOrDefault("")

    /**
     * Splits the jar on semicolons and returns the text after the first '=' of the first matching
     * pair; an empty value counts as absent. For example, "a=1; sessionid=xyz" gives xyz.
     */
    fun cookie(name: String): String? =
        cookies().split(';').map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }
            ?.substringAfter('=')
            ?.takeIf { it.isNotEmpty() }

    /**
     * Read fresh from the jar on each access; me relies on this value.
     */
    val myId: String? get() = cookie("ds_user_id")

    // ── Helpers ───────────────────────────────────────────────────

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /**
     * Goes through api, so it gets the mobile-host fallback.
     */
    fun mediaInfo(pk: String): List<MediaItem> =
        MediaJson.collect(api("/api/v1/media/$pk/info/").optJSONArray("items"))

    /** Size of the file at [url] from a HEAD request, or -1 when unknown. */
    fun contentLength(url: String): Long =
        runCatching {
            // Uses a bare connection with no cookies or Instagram headers; getHeaderFieldLong
            // sends the request. Any failure, or a missing header, gives -1.
            val c = URL(url).openConnection() as HttpURLConnection
            c.requestMethod = "HEAD"
            c.connectTimeout = 15_000
            c.setRequestProperty("User-Agent", userAgent)
            val len = c.getHeaderFieldLong("Content-Length", -1L)
            c.disconnect()
            len
        }.getOrDefault(-1L)
}
