/*
 * Turns a parsed link target into a Result: either media items with a page URL and an optional
 * focus item, or a request to open a profile. Share links are followed and re-resolved, and posts
 * try media info before the page fallback. Stories merge the active tray with the shared item, and
 * CDN links become one item without any request. Failures surface as IgError with a type and a
 * user-facing message.
 */
package id.spool.downloader.ig

/**
 * Routes a classified [IgTarget] to the right fetch and turns it into media
 * items.
 */
internal object Resolver {
    sealed interface Result {
        data class Items(
            val items: List<MediaItem>,
            /** Item pk to preselect; null when none. */
            val focus: String? = null,
            /** Canonical page URL. */
            val pageUrl: String,
        ) : Result

        /** A bare profile link: the caller opens the profile. */
        data class OpenProfile(val username: String) : Result
    }

    fun resolve(target: IgTarget, depth: Int = 0): Result = when (target) {
        is IgTarget.Profile -> Result.OpenProfile(target.username)
        is IgTarget.Share -> {
            // follow the share redirect, then resolve what it points to
            val final = IgClient.resolveShare(target.url)
            val next = IgUrl.INSTANCE.parse(final)
            // A share that leads to another share, or to an unparsable URL, is rejected rather
            // than followed again.
            if (next == null || next is IgTarget.Share || depth > 2)
                throw IgError(IgError.Type.NOT_FOUND, "This share link did not lead to a post")
            resolve(next, depth + 1)
        }
        is IgTarget.Media -> media(target.shortcode)
        is IgTarget.Story -> {
            val profile = IgClient.profile(target.username)
            // a failed tray read degrades to the shared story, not a dead end
            val active = runCatching { IgClient.stories(profile.id) }.getOrDefault(emptyList())
            var items = active
            // surface the shared item first when the tray does not already hold it
            val shared = target.pk
            // Comparing pks keeps the shared item from being listed twice when the tray still
            // holds it.
            if (shared != null && items.none { it.pk == shared }) {
                val sharedItem = runCatching {
                    IgClient.mediaInfo(shared).map { it.copy(source = Source.STORY) }
                }.getOrDefault(emptyList())
                items = sharedItem + items
            }
            if (items.isEmpty()) throw IgError(IgError.Type.EMPTY, "No active story")
            // For user alice and pk 123 this gives .../stories/alice/123/; without a pk it ends at
            // .../stories/alice/.
            val pageUrl = "https://www.instagram.com/stories/${target.username}/" +
                (shared?.let { "$it/" } ?: "")
            Result.Items(items, focus = shared, pageUrl = pageUrl)
        }
        is IgTarget.Highlight -> {
            val items = IgClient.highlightItems(target.id)
            if (items.isEmpty())
                throw IgError(IgError.Type.EMPTY, "This highlight is empty or hidden")
            Result.Items(items, target.storyPk, "https://www.instagram.com/stories/highlights/${target.id}/")
        }
        is IgTarget.Cdn -> {
            // a pasted CDN URL: already a direct link — no request needed
            val url = stripRange(target.url)
            // Matches .mp4 only when a query or the end of the string follows, so a.mp4?x=1 counts
            // as video but a.mp4x stays a photo.
            val isVideo = url.contains(Regex("\\.mp4(\\?|$)"))
            val pick = Pick(url, 0, 0)
            // The id is the URL hash as an unsigned decimal, so the same pasted URL always yields
            // the same id, and the timestamp is the current time in seconds.
            listOf(
                MediaItem(
                    url.hashCode().toUInt().toString(),
                    null,
                    null,
                    if (isVideo) Kind.VIDEO else Kind.PHOTO,
                    Source.STREAM,
                    false,
                    System.currentTimeMillis() / 1000,
                    if (isVideo) null else url,
                    if (isVideo) null else pick,
                    if (isVideo) pick else null,
                    null,
                    0,
                    0,
                )
            ).let { Result.Items(it, pageUrl = url) }
        }
    }

    private fun media(shortcode: String): Result.Items {
        val pageUrl = "https://www.instagram.com/p/$shortcode/"
        val pk = IgUrl.INSTANCE.shortcodeToPk(shortcode)
        // Keeps the first media-info error so it can be rethrown in place of a later fallback
        // failure.
        var auth: IgError? = null
        try {
            val items = IgClient.mediaInfo(pk)
            if (items.isNotEmpty()) return Result.Items(items, pageUrl = pageUrl)
        } catch (e: IgError) {
            // Rate limits and challenges abort at once instead of trying the page fallback.
            if (e.type == IgError.Type.RATE_LIMIT || e.type == IgError.Type.CHALLENGE) throw e
            auth = e
        }
        return try {
            val gql = IgClient.pageItems(shortcode)
            if (gql.isNotEmpty()) Result.Items(gql, pageUrl = pageUrl)
            else throw auth ?: IgError(IgError.Type.EMPTY, "No media found on this page")
        } catch (e: IgError) {
            // The media-info error wins over any fallback error, including the EMPTY one thrown
            // just above.
            throw auth ?: e
        }
    }

    /** Strip byte-range query params so a pasted URL downloads whole. */
    fun stripRange(url: String): String {
        // For example, a.mp4?bytestart=0&byteend=9&x=1 loses both range params and becomes
        // a.mp4&x=1, which the step below turns into a.mp4?x=1.
        var u = url.replace(Regex("[?&]byte(start|end)=\\d+"), "")
        // if the removed param was the first one, promote the next '&' to '?'
        if (!u.contains('?') && u.contains('&')) {
            val i = u.indexOf('&')
            if (i >= 0) u = u.replaceRange(i, i + 1, "?")
        }
        return u
    }
}
