/*
 * Holds one saved download record and converts it to and from a flat JSON object, so records can
 * be stored as JSON and read back. `json()` writes the fields and `of` reads them back under the
 * same short keys.
 */
package id.spool.downloader.dl

import org.json.JSONObject

/** A saved download record and its JSON form. */
data class Saved(
    val key: String,
    val uri: String,
    val name: String,
    val video: Boolean,
    val width: Int,
    val height: Int,
    val size: Long,
    val owner: String?,     // stored as "" in JSON when absent
    val source: String,
    val exclusive: Boolean,
    val time: Long,
    val mime: String,
    val remuxed: Boolean,
    val original: Boolean,
) {
    /**
     * Width, height and the flags use short keys ("w", "h", "excl", "remux", "orig"), which `of`
     * must read back unchanged; a null owner is written as "".
     */
    fun json(): JSONObject = JSONObject()
        .put("key", key).put("uri", uri).put("name", name).put("video", video)
        .put("w", width).put("h", height).put("size", size).put("owner", owner ?: "")
        .put("source", source).put("excl", exclusive).put("time", time)
        .put("mime", mime).put("remux", remuxed).put("orig", original)

    companion object {
        // Missing keys fall back to the `opt*` defaults ("", false, 0), and an empty owner becomes
        // null, so an owner stored as "" reads back as null.
        fun of(o: JSONObject) = Saved(
            key = o.optString("key"), uri = o.optString("uri"), name = o.optString("name"),
            video = o.optBoolean("video"), width = o.optInt("w"), height = o.optInt("h"),
            size = o.optLong("size"), owner = o.optString("owner").ifEmpty { null },
            source = o.optString("source"), exclusive = o.optBoolean("excl"),
            time = o.optLong("time"), mime = o.optString("mime"),
            remuxed = o.optBoolean("remux"), original = o.optBoolean("orig"),
        )
    }
}
