/*
 * Works out a file's extension, MIME type and whether it is video, first from its leading bytes
 * and, only when none of those signatures match, from the content-type string. Byte checks run in
 * a fixed order and the first match wins.
 */
package id.spool.downloader.dl

/** Detects a file type from its magic bytes, falling back to the content type. */
object Sniff {

    /**
     * Result of detection; `video` is true only for the mp4 type.
     */
    data class Type(val ext: String, val mime: String, val video: Boolean)

    fun of(bytes: ByteArray, contentType: String?): Type {
        /**
         * Checks the length before comparing, so a buffer too short for the text returns false
         * instead of throwing.
         */
        fun at(off: Int, s: String) =
            bytes.size >= off + s.length && s.indices.all { bytes[off + it] == s[it].code.toByte() }
        if (bytes.size >= 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte()
            && bytes[2] == 0xFF.toByte()) return Type("jpg", "image/jpeg", false)
        if (bytes.size >= 8 && bytes[0] == 0x89.toByte() && at(1, "PNG"))
            return Type("png", "image/png", false)
        /**
         * RIFF containers hold a size at offset 4, so "WEBP" is checked at offset 8.
         */
        if (at(0, "RIFF") && at(8, "WEBP")) return Type("webp", "image/webp", false)
        if (at(0, "GIF8")) return Type("gif", "image/gif", false)
        /**
         * Passing this check means the buffer has at least 8 bytes, so the brand read below never
         * has a negative length. Any brand not in the lists, for example "isom", is treated as mp4
         * video.
         */
        if (at(4, "ftyp")) {
            // ISO-BMFF: the major brand after "ftyp" decides the type.
            return when (String(bytes, 8, minOf(4, bytes.size - 8))) {
                "heic", "heix", "heim", "heis", "mif1", "msf1" -> Type("heic", "image/heic", false)
                "avif", "avis" -> Type("avif", "image/avif", false)
                else -> Type("mp4", "video/mp4", true)
            }
        }
        /**
         * Substrings are tested in order, so "image/jpeg" gives jpg and a null content type gives
         * bin.
         */
        val ct = contentType?.lowercase() ?: ""
        return when {
            "jpeg" in ct || "jpg" in ct -> Type("jpg", "image/jpeg", false)
            "webp" in ct -> Type("webp", "image/webp", false)
            "heic" in ct || "heif" in ct -> Type("heic", "image/heic", false)
            "png" in ct -> Type("png", "image/png", false)
            "video" in ct -> Type("mp4", "video/mp4", true)
            else -> Type("bin", "application/octet-stream", false)
        }
    }
}
