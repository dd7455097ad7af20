/*
 * Merges a page into the feed by key and stores its next cursor.
 */
package id.spool.downloader

import id.spool.downloader.ig.Page

/** Appends a fetched page to the feed, skipping items the feed already holds. */
suspend fun loadSubPage(f: Feed, pg: Page) {
    f.items.addAll(pg.items.filter { item -> f.items.none { it.key == item.key } })
    f.next = pg.next
}
