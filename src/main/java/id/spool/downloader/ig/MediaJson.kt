/*
 * Turns raw response text into saveable media items. parseText splits the text into JSON
 * documents, and walk descends through every object and array, sending newer-style media objects
 * to addMedia and older display_url posts to addLegacy. Carousel and sidecar children become
 * separate items that carry their parent's key, index and count. All results land in an
 * insertion-ordered map keyed by media key, so each key keeps its first position; addMedia may
 * replace the value with a higher-scored duplicate, while addLegacyOne never replaces one.
 */
package id.spool.downloader.ig

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object MediaJson {

    /**
     * Read by addMedia on each video when it picks a DASH stream, so a change affects only later
     * parses.
     */
    var allowAv1: Boolean = false

    /**
     * JSONTokener.nextValue reads only the first value, so text like '{"a":1}\n{"b":2}' would lose
     * the second document. A newline followed by "{" therefore forces a line-by-line parse
     * instead.
     */
    fun parseText(raw: String): List<Any> {
        var text = raw.trim()
        // Strip the anti-hijacking prefix some responses carry.
        if (text.startsWith("for (;;);")) text = text.substringAfter("for (;;);")
        val top = runCatching { JSONTokener(text).nextValue() }.getOrNull()
        // A lone string or number at the top level also skips this return and goes through the
        // line split.
        if ((top is JSONObject || top is JSONArray) && !text.contains("\n{")) return listOf(top)
        // Fall back to one JSON document per line.
        val docs = text.lineSequence()
            .mapNotNull { line ->
                val trimmed = line.trim()
                // Lines that are not JSON objects or arrays, and lines that fail to parse, are
                // dropped silently.
                if (!trimmed.startsWith("{") && !trimmed.startsWith("[")) {
                    null
                } else {
                    runCatching { JSONTokener(trimmed).nextValue() }.getOrNull()
                }
            }
            .toList()
        // If no line parsed, the top value is returned when one exists, which may be a primitive.
        // Otherwise the result is an empty list.
        return docs.ifEmpty { listOfNotNull(top) }
    }

    fun collectText(raw: String, source: Source? = null): List<MediaItem> =
        LinkedHashMap<String, MediaItem>().also { map ->
            parseText(raw).forEach { walk(it, source, map, 0, null) }
        }.values.toList()

    fun collect(root: Any?, source: Source? = null): List<MediaItem> =
        LinkedHashMap<String, MediaItem>().also { walk(root, source, it, 0, null) }.values.toList()

    /**
     * owner is the nearest enclosing user or owner username, inherited by media that lack their
     * own. The walk does not go inside media or legacy objects, because their handlers deal with
     * their children. Anything deeper than 40 levels, and every primitive value, is ignored.
     */
    private fun walk(node: Any?, src: Source?, out: MutableMap<String, MediaItem>, depth: Int, owner: String?) {
        if (depth > 40) return
        when (node) {
            is JSONObject -> when {
                isMedia(node) -> addMedia(node, src, out, null, owner)
                isLegacy(node) -> addLegacy(node, src, out)
                else -> {
                    val o = ownerOf(node) ?: owner
                    node.keys().forEach { walk(node.opt(it), src, out, depth + 1, o) }
                }
            }
            is JSONArray -> for (i in 0 until node.length()) walk(node.opt(i), src, out, depth + 1, owner)
        }
    }

    /**
     * Gives carousel children the parent's fields so each child item shares code, author,
     * exclusivity, source and time. Only index differs per child.
     */
    private data class Parent(
        val pk: String,
        val code: String?,
        val owner: String?,
        val exclusive: Boolean,
        val source: Source,
        val takenAt: Long,
        val count: Int,
        val index: Int = 0,
    )

    private fun isMedia(o: JSONObject): Boolean =
        (o.has("image_versions2") || o.has("video_versions") || o.has("carousel_media") || o.has("video_dash_manifest")) &&
            (o.has("pk") || o.has("id"))

    private fun isLegacy(o: JSONObject): Boolean =
        o.has("display_url") && (o.has("shortcode") || o.has("id"))

    /**
     * user is checked before owner, and an empty username counts as absent.
     */
    private fun ownerOf(o: JSONObject): String? =
        ((o.optJSONObject("user") ?: o.optJSONObject("owner"))?.optString("username"))?.ifEmpty { null }

    /**
     * A HIGHLIGHT context always wins, then clips always become REEL. Story markers give STORY
     * unless the context is POST or REEL. Anything else under a REEL context, or with no context,
     * becomes POST, so a plain photo found while walking reels is saved as a post.
     */
    private fun sourceOf(o: JSONObject, src: Source?): Source = when {
        src == Source.HIGHLIGHT -> Source.HIGHLIGHT
        o.optString("product_type") == "clips" -> Source.REEL
        o.optString("product_type") == "story" || o.has("expiring_at") ->
            if (src == Source.STORY || src == null) Source.STORY else src
        else -> if (src == null || src == Source.REEL) Source.POST else src
    }

    /**
     * Audience text is checked first. After that, any key whose lowercase name mentions fan_club,
     * subscriber or exclusive counts when its value is true, a non-empty string other than
     * "false", "0" or "none", or an object flagging is_fan_club_content or is_exclusive. Numbers
     * are never treated as a flag.
     */
    fun isExclusive(o: JSONObject): Boolean {
        val aud = o.optString("audience").lowercase()
        if ("fan_club" in aud || "subscri" in aud) return true
        o.keys().forEach { k ->
            val lk = k.lowercase()
            if ("fan_club" in lk || "subscriber" in lk || "exclusive" in lk) {
                when (val v = o.opt(k)) {
                    is Boolean -> if (v) return true
                    is String -> if (v.isNotEmpty() && v != "false" && v != "0" && v != "none") return true
                    is JSONObject ->
                        if (v.optBoolean("is_fan_club_content") || v.optBoolean("is_exclusive")) return true
                }
            }
        }
        return false
    }

    /**
     * A pk that is missing or JSON null falls back to id. Only the text before the first
     * underscore is kept, so "123_456" becomes "123", and missing both fields gives an empty
     * string.
     */
    fun pkOf(o: JSONObject): String {
        val v = o.opt("pk")
        return (if (v != null && v != JSONObject.NULL) v.toString() else o.optString("id")).substringBefore('_')
    }

    /**
     * Entries that are not objects are skipped. Missing fields become an empty url, or 0 for the
     * numbers.
     */
    private fun picks(array: JSONArray?): List<Pick> {
        if (array == null) return emptyList()
        return (0 until array.length()).mapNotNull { i ->
            array.optJSONObject(i)?.let {
                Pick(it.optString("url"), it.optInt("width"), it.optInt("height"), it.optLong("bandwidth", 0L))
            }
        }
    }

    /**
     * Picks the narrowest candidate between 240 and 720 pixels wide, inclusive, and gives null
     * when none fits.
     */
    private fun smallThumb(o: JSONObject): String? =
        picks(o.optJSONObject("image_versions2")?.optJSONArray("candidates"))
            .filter { it.width in 240..720 }
            .minByOrNull { it.width }
            ?.url

    private fun addMedia(
        o: JSONObject,
        src: Source?,
        out: MutableMap<String, MediaItem>,
        parent: Parent? = null,
        owner: String? = null,
    ) {
        val pk = pkOf(o)
        val code = o.optString("code").ifEmpty { parent?.code }
        val author = ownerOf(o) ?: parent?.owner ?: owner
        val exclusive = isExclusive(o) || parent?.exclusive == true
        val source = parent?.source ?: sourceOf(o, src)
        val takenAt = o.optLong("taken_at", parent?.takenAt ?: 0L)

        val carousel = o.optJSONArray("carousel_media")
        // Carousels are expanded only at the top level. A child that itself has carousel_media
        // falls through and becomes a normal item, and the parent produces no item of its own.
        if (carousel != null && carousel.length() > 0 && parent == null) {
            val marker = Parent(pk, code, author, exclusive, source, takenAt, carousel.length())
            for (i in 0 until carousel.length()) {
                val child = carousel.optJSONObject(i) ?: continue
                addMedia(child, src, out, marker.copy(index = i))
            }
            return
        }

        val w = o.optInt("original_width")
        val h = o.optInt("original_height")
        val image = Quality.bestImage(
            picks(o.optJSONObject("image_versions2")?.optJSONArray("candidates")),
            w,
            h,
        )
        val videos = picks(o.optJSONArray("video_versions"))
        // The literal string "null" is treated as no manifest.
        val manifest = o.optString("video_dash_manifest").takeIf { it.isNotEmpty() && it != "null" }
        val isVideo = o.optInt("media_type") == 2 || videos.isNotEmpty() || manifest != null
        val progressive = Quality.bestVideo(videos)
        // has_audio defaults to true when absent, which is what lets a progressive file win over a
        // silent DASH stream.
        val hasAudio = o.optBoolean("has_audio", true)
        val dash = (if (isVideo) Dash.best(manifest, allowAv1) else null)?.let {
            // A video-only DASH stream loses to a progressive file when the post has sound.
            if (it.audio == null && hasAudio && progressive != null) null else it
        }
        val item = MediaItem(
            pk = pk,
            code = code,
            owner = author,
            kind = if (isVideo) Kind.VIDEO else Kind.PHOTO,
            source = source,
            exclusive = exclusive,
            takenAt = takenAt,
            thumb = smallThumb(o) ?: image?.url,
            image = image,
            progressive = progressive,
            dash = dash,
            origW = w,
            origH = h,
            index = parent?.index ?: 0,
            count = parent?.count ?: 1,
            parentPk = parent?.pk,
            hasAudio = hasAudio,
        )
        if (!item.canSave) return
        val existing = out[item.key]
        // Only a strictly higher score replaces an entry, so on a tie the first item seen stays.
        if (existing == null || score(item) > score(existing)) out[item.key] = item
    }

    /**
     * Pixel area decides almost every case; the DASH and exclusive bonuses only break near ties.
     * For example, 1080x1350 with DASH scores 1,458,000 + 1 = 1,458,001.
     */
    private fun score(it: MediaItem): Long =
        (it.width.toLong() * it.height) + (if (it.dash != null) 1 else 0) + (if (it.exclusive) 2 else 0)

    private fun addLegacy(o: JSONObject, src: Source?, out: MutableMap<String, MediaItem>) {
        val pk = o.optString("id").substringBefore('_')
        val code = o.optString("shortcode").ifEmpty { null }
        val author = o.optJSONObject("owner")?.optString("username")?.ifEmpty { null }
        val children = o.optJSONObject("edge_sidecar_to_children")?.optJSONArray("edges")
        // total counts every edge, including ones skipped for lacking a node, so count can be
        // larger than the number of items saved.
        if (children != null && children.length() > 0) {
            val total = children.length()
            for (i in 0 until total) {
                val node = children.optJSONObject(i)?.optJSONObject("node") ?: continue
                addLegacyOne(code, author, src, o, out, pk, node, i, total, pk)
            }
        } else {
            addLegacyOne(code, author, src, o, out, pk, o, 0, 1, null)
        }
    }

    /**
     * o is the whole post, which supplies exclusivity and timestamp, while node is the child or
     * the post itself. Unlike addMedia, an existing key is never replaced. Source comes from the
     * caller's context when one is given, otherwise from product_type.
     */
    private fun addLegacyOne(
        code: String?,
        author: String?,
        src: Source?,
        o: JSONObject,
        out: MutableMap<String, MediaItem>,
        defaultKey: String,
        node: JSONObject,
        index: Int,
        count: Int,
        parentKey: String?,
    ) {
        val dim = node.optJSONObject("dimensions")
        val w = dim?.optInt("width") ?: 0
        val h = dim?.optInt("height") ?: 0
        val candidates = mutableListOf<Pick>()
        node.optJSONArray("display_resources")?.let { res ->
            for (i in 0 until res.length()) {
                val r = res.optJSONObject(i) ?: continue
                candidates += Pick(r.optString("src"), r.optInt("config_width"), r.optInt("config_height"))
            }
        }
        // display_url is added with the node's own dimensions so Quality.bestImage can weigh it
        // against the display_resources sizes.
        node.optString("display_url").takeIf { it.isNotEmpty() }?.let { candidates += Pick(node.optString("display_url"), w, h) }
        val videoUrl = node.optString("video_url").ifEmpty { null }
        // A child without its own id falls back to the post's key.
        val key = node.optString("id").substringBefore('_').ifEmpty { defaultKey }
        // is_video alone is not enough; without a video_url the item is saved as a photo.
        val kind = if (node.optBoolean("is_video") && videoUrl != null) Kind.VIDEO else Kind.PHOTO
        val source = src ?: if (node.optString("product_type") == "clips") Source.REEL else Source.POST
        val item = MediaItem(
            pk = key,
            code = code,
            owner = author,
            kind = kind,
            source = source,
            exclusive = isExclusive(o),
            takenAt = o.optLong("taken_at_timestamp"),
            thumb = node.optString("thumbnail_src").ifEmpty { node.optString("display_url") },
            image = Quality.bestImage(candidates, w, h),
            progressive = videoUrl?.let { Pick(it, w, h) },
            dash = null,
            origW = w,
            origH = h,
            index = index,
            count = count,
            parentPk = parentKey,
        )
        if (item.canSave && out[item.key] == null) out[item.key] = item
    }
}
