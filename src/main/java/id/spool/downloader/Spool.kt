/*
 * Loads profile data and media lists from IgClient on the IO dispatcher and applies the results to
 * shared state on the Main dispatcher. lookupProfile fetches a profile, puts its username first in
 * the recents list and then calls loadSub for the current sub-tab. loadSubTask fills a Feed or the
 * highlight trays according to the tab. Errors are stored rather than thrown: an IgError as is,
 * any other Exception as a NETWORK IgError.
 */
package id.spool.downloader

import id.spool.downloader.ig.HighlightTray
import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.IgError
import id.spool.downloader.ig.MediaItem
import id.spool.downloader.ig.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object Spool {
    private suspend fun loadSubTask(feed: Feed, tab: SubTab, profile: Profile) {
        try {
            withContext(Dispatchers.IO) {
                when (tab) {
                    SubTab.POSTS -> {
                        val p = IgClient.posts(profile.id, feed.next)
                        // POSTS and REELS append the page and keep its cursor, so repeated calls
                        // page forward from feed.next.
                        withContext(Dispatchers.Main) { feed.items.addAll(p.items); feed.next = p.next }
                    }
                    SubTab.REELS -> {
                        val p = IgClient.reels(profile.id, feed.next)
                        withContext(Dispatchers.Main) { feed.items.addAll(p.items); feed.next = p.next }
                    }
                    SubTab.STORIES -> {
                        val s = IgClient.stories(profile.id)
                        // Stories and highlights replace the list instead of appending, since no
                        // cursor is used for them.
                        withContext(Dispatchers.Main) { feed.items.clear(); feed.items.addAll(s) }
                    }
                    SubTab.HIGHLIGHTS -> {
                        val hs = IgClient.highlights(profile.id)
                        withContext(Dispatchers.Main) { trays.clear(); trays.addAll(hs) }
                    }
                    SubTab.EXCLUSIVE -> {
                        // Gathers stories, up to three pages of posts and the first page of reels,
                        // then keeps each exclusive item once.
                        val collected = ArrayList<MediaItem>()
                        // A failed stories fetch is ignored, but a posts failure below is not
                        // caught here and ends the whole tab load in the outer handlers.
                        try { collected.addAll(IgClient.stories(profile.id)) } catch (e: Throwable) {}
                        var cursor: String? = null
                        for (i in 0 until 3) {
                            // Page 0 runs with a null cursor, and later pages run only if the
                            // previous page gave a next cursor. If page 2 returns next as null,
                            // the third iteration is skipped.
                            if (i == 0 || cursor != null) {
                                val p = IgClient.posts(profile.id, cursor)
                                collected.addAll(p.items); cursor = p.next
                                delay(400)
                            }
                        }
                        try { collected.addAll(IgClient.reels(profile.id, null).items) } catch (e: Throwable) {}
                        val ex = collected.filter { it.exclusive }
                            .distinctBy { it.key }
                        withContext(Dispatchers.Main) { feed.items.clear(); feed.items.addAll(ex) }
                    }
                }
            }
            // Reached only when the tab content was applied without an exception.
            feed.loaded = true
        } catch (e: IgError) {
            feed.error = e
        } catch (e: Exception) {
            feed.error = IgError(IgError.Type.NETWORK, "Could not load. Check your connection")
        }
        feed.loading = false
    }

    private suspend fun lookupProfile(user: String) {
        try {
            val p = withContext(Dispatchers.IO) { IgClient.profile(user) }
            profile = p
            // Moves the username to the front without duplicating it, then trims the list to 12
            // entries by dropping from the end.
            recents.remove(p.username); recents.add(0, p.username)
            while (recents.size > 12) recents.removeAt(recents.size - 1)
            saveList("recents", recents)
            loadSub(sub)
        } catch (e: IgError) { profileError = e }
        catch (e: Exception) { profileError = IgError(IgError.Type.NETWORK, "No connection") }
        profileLoading = false
    }

    private suspend fun openHighlightItems(tray: HighlightTray) =
        withContext(Dispatchers.IO) { IgClient.highlightItems(tray.id) }
}
