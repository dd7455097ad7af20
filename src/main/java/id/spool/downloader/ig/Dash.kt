/*
 * Parses a DASH manifest's XML into Rep records and picks the streams to download. best calls
 * parse, keeps video Representations whose codecs pass mp4Video, ranks them by pixel area and then
 * bandwidth, and separately takes the highest-bandwidth mp4a audio. Both choices become Pick
 * values wrapped in a DashPick. Any parse failure yields null instead of an exception, and no
 * state is kept between calls.
 */
package id.spool.downloader.ig

import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

// Picks the best mp4 video Representation from a DASH manifest, plus an optional
// audio Representation as a separate URL.
//
// Selection: among MP4 video Representations, the highest pixel count with a
// bandwidth tie-break. Audio: the highest-bandwidth mp4a Representation.
object Dash {

    /**
     * One Representation with attributes already merged from its AdaptationSet; width and height
     * are 0 when neither element gives a number.
     */
    data class Rep(
        val url: String,
        val width: Int,
        val height: Int,
        val bandwidth: Long,
        val codecs: String,
        val audio: Boolean,
    )

    // Best video + optional audio, or null if the manifest is blank, unparsable
    // or has no matching video. allowAv1 also admits av01 video Representations.
    fun best(manifest: String?, allowAv1: Boolean = false): DashPick? {
        if (manifest.isNullOrBlank()) return null
        /**
         * runCatching turns malformed XML or a rejected DOCTYPE into null.
         */
        val reps = runCatching { parse(manifest) }.getOrNull() ?: return null
        /**
         * Area is computed as Long, so 1920x1080 gives 2073600; two 1280x720 entries fall back to
         * comparing bandwidth.
         */
        val video = reps.filter { !it.audio && mp4Video(it.codecs, allowAv1) }
            .maxWithOrNull(compareBy<Rep> { it.width.toLong() * it.height }.thenBy { it.bandwidth })
            ?: return null
        /**
         * parse also flags opus as audio, but only mp4a passes this filter. The audio Pick gets
         * width and height 0.
         */
        val audio = reps.filter { it.audio && it.codecs.lowercase().startsWith("mp4a") }
            .maxByOrNull { it.bandwidth }
            ?.let { Pick(it.url, 0, 0, it.bandwidth, it.codecs) }
        return DashPick(Pick(video.url, video.width, video.height, video.bandwidth, video.codecs), audio)
    }

    // H.264/H.265 only, plus av01 when allowAv1 is set.
    fun mp4Video(codecs: String, allowAv1: Boolean): Boolean {
        // Lowercasing lets "AVC1.64001F" match.
        val c = codecs.lowercase()
        return c.startsWith("avc1") || c.startsWith("avc3") || c.startsWith("hvc1") ||
            c.startsWith("hev1") || (allowAv1 && c.startsWith("av01"))
    }

    fun parse(manifest: String): List<Rep> {
        val doc = DocumentBuilderFactory.newInstance().run {
            // XXE hardening: reject any DOCTYPE where the parser supports it.
            runCatching { setFeature("http://apache.org/xml/features/disallow-doctype-decl", true) }
            isNamespaceAware = false
            newDocumentBuilder().parse(ByteArrayInputStream(manifest.toByteArray(Charsets.UTF_8)))
        }
        val out = ArrayList<Rep>()
        val sets = doc.getElementsByTagName("AdaptationSet")
        for (s in 0 until sets.length) {
            val set = sets.item(s) as Element
            val setMime = set.getAttribute("mimeType")
            val setContent = set.getAttribute("contentType")
            // This search covers all descendants, not only direct children.
            val reps = set.getElementsByTagName("Representation")
            for (r in 0 until reps.length) {
                val rep = reps.item(r) as Element
                // getAttribute returns "" for a missing attribute, so ifEmpty falls back to the
                // AdaptationSet value.
                val mime = rep.getAttribute("mimeType").ifEmpty { setMime }
                val codecs = rep.getAttribute("codecs").ifEmpty { set.getAttribute("codecs") }
                // These codecs checks are case-sensitive, unlike those in best.
                val audio = mime.startsWith("audio") || setContent == "audio" ||
                    codecs.startsWith("mp4a") || codecs == "opus"
                val base = rep.getElementsByTagName("BaseURL").let {
                    if (it.length > 0) it.item(0).textContent.trim() else ""
                }
                // Representations without a BaseURL are dropped.
                if (base.isEmpty()) continue
                out += Rep(
                    url = base,
                    width = rep.getAttribute("width").toIntOrNull() ?: set.getAttribute("width").toIntOrNull() ?: 0,
                    height = rep.getAttribute("height").toIntOrNull() ?: set.getAttribute("height").toIntOrNull() ?: 0,
                    bandwidth = rep.getAttribute("bandwidth").toLongOrNull() ?: 0L,
                    codecs = codecs,
                    audio = audio,
                )
            }
        }
        return out
    }
}
