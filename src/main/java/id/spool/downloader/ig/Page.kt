/*
 * Holds one page of parsed media items and an optional next value.
 */
package id.spool.downloader.ig

data class Page(val items: List<MediaItem>, val next: String?)
