/*
 * Lists the kinds of target the downloader accepts, each carrying its identifier. Because the
 * interface is sealed, a when over it can be exhaustive.
 */
package id.spool.downloader.ig

sealed interface IgTarget {
    /** Media by shortcode. */
    data class Media(val shortcode: String) : IgTarget
    /** Profile by username. */
    data class Profile(val username: String) : IgTarget
    /** CDN media file URL. */
    data class Cdn(val url: String) : IgTarget
    /**
     * A story target by username; pk may be null.
     */
    data class Story(val username: String, val pk: String?) : IgTarget
    /** Highlight by id, optionally pointing at one story item. */
    data class Highlight(val id: String, val storyPk: String? = null) : IgTarget
    // A share short link.
    data class Share(val url: String) : IgTarget
}
