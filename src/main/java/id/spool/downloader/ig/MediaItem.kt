/*
 * Describes one downloadable media entry and works out which of its photo, progressive or DASH
 * variants would be saved. canSave and useDash pick the variant, height and width read its size,
 * and isOriginal compares that size with origW by origH.
 */
package id.spool.downloader.ig

/**
 * One media entry. A carousel slide keeps its parent post's pk in [parentPk]
 * together with its position; standalone items leave [parentPk] null.
 */
data class MediaItem(
    val pk: String,
    val code: String?,
    val owner: String?,
    val kind: Kind,
    val source: Source,
    val exclusive: Boolean,
    val takenAt: Long,
    val thumb: String?,
    val image: Pick?,
    val progressive: Pick?,
    val dash: DashPick?,
    val origW: Int,
    val origH: Int,
    /** Slide position within the carousel (0 for standalone). */
    val index: Int = 0,
    /** Total slides in the carousel (1 for standalone). */
    val count: Int = 1,
    /** Parent post pk for a carousel slide, null for standalone items. */
    val parentPk: String? = null,
    /** Whether the progressive variant carries audio; true unless stated otherwise. */
    val hasAudio: Boolean = true,
) {
    /**
     * Only a PHOTO with an image or a VIDEO with either variant can be saved; anything else gives
     * false.
     */
    val canSave get() = (kind == Kind.PHOTO && image != null) ||
            (kind == Kind.VIDEO && (progressive != null || dash != null))

    /** Whether a video is taken from its DASH variant rather than the progressive one. */
    val useDash get() = kind == Kind.VIDEO && Quality.preferDash(progressive, dash)

    val height get() = when {
        kind == Kind.PHOTO -> image?.height ?: 0
        // The !! relies on useDash being true only when dash is present; otherwise this throws.
        useDash -> dash!!.video.height
        else -> progressive?.height ?: 0
    }

    /**
     * Mirrors height, so isOriginal multiplies matching sides in Long to avoid Int overflow; a
     * 1080 by 1350 pick against a 1080 by 1350 original gives true.
     */
    val width get() = when {
        kind == Kind.PHOTO -> image?.width ?: 0
        useDash -> dash!!.video.width
        else -> progressive?.width ?: 0
    }

    /** True when the chosen variant has at least as many pixels as the original size. */
    val isOriginal get() = origW > 0 && width.toLong() * height >= origW.toLong() * origH

    /** Identity key: a slide is distinct per index, a standalone item stays by pk. */
    val key get() = if (parentPk != null) "${parentPk}_$index" else pk
}
