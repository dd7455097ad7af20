/*
 * Holds one downloadable rendition with its size, bitrate and codecs.
 */
package id.spool.downloader.ig

/**
 * A single resolvable rendition of a media item. [width]x[height] plus
 * [bandwidth] drive quality selection; zeros mean "unknown", and the selector
 * then keeps the first live rendition.
 */
data class Pick(
    val url: String,
    val width: Int,
    val height: Int,
    val bandwidth: Long = 0L,
    val codecs: String = "",
) {
    /**
     * Multiplies as Long to avoid Int overflow; unknown sizes give 0.
     */
    val pixels: Long get() = width.toLong() * height
}
