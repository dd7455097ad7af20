/*
 * Picks the best rendition from candidate lists and decides between a progressive and a DASH
 * video. Each chooser first drops renditions with empty URLs, then takes the maximum under a
 * chained comparator, so an empty or all-empty list yields null.
 */
package id.spool.downloader.ig

/**
 * Deterministic "best quality" selection.
 *
 * Unknown metadata (all zeros) never blocks selection: the first live rendition
 * in list order wins.
 */
internal object Quality {
    /** Photo: largest pixel area; on ties prefer the rendition matching the original aspect. */
    fun bestImage(list: List<Pick>, origW: Int = 0, origH: Int = 0): Pick? {
        val live = list.filter { it.url.isNotEmpty() }
        return live.maxWithOrNull(
            compareBy<Pick> { it.pixels }
                .thenBy { p ->
                    // a crop vs a master with equal pixel area: prefer the
                    // candidate whose aspect matches the declared (original) size
                    if (origW > 0 && origH > 0 &&
                        p.width * origH == p.height * origW
                    ) 1 else 0
                }
                // final tie-break: prefer e35 URLs
                .thenBy { p -> if (p.url.contains("_e35") || p.url.contains("/e35/")) 1 else 0 }
        )
    }

    /** DASH: largest area, then bitrate. */
    fun bestVideo(list: List<Pick>): Pick? {
        val live = list.filter { it.url.isNotEmpty() }
        // For 1280x720 at 2 Mbps against 1280x720 at 3 Mbps, the areas tie and the higher
        // bandwidth wins.
        return live.maxWithOrNull(compareBy<Pick> { it.pixels }.thenBy { it.bandwidth })
    }

    /**
     * Should the DASH video of [dash] replace the progressive [pick]?
     * Yes when it has strictly more pixels, or ties on pixels AND exceeds a
     * known progressive bandwidth by more than 5%.
     */
    fun preferDash(pick: Pick?, dash: DashPick?): Boolean {
        // No DASH keeps the progressive pick, and no progressive pick takes any DASH.
        dash ?: return false
        pick ?: return true
        if (dash.video.pixels > pick.pixels) return true
        // With integer math, a progressive bandwidth of 1000 needs DASH above 1050, and an unknown
        // (zero) progressive bandwidth always keeps the progressive pick on a pixel tie.
        return dash.video.pixels == pick.pixels &&
            pick.bandwidth > 0 &&
            dash.video.bandwidth > pick.bandwidth * 105 / 100
    }
}
