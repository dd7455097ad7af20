package id.spool.downloader.ig

// One highlight tray: id, title, optional cover URL and item count.
data class HighlightTray(val id: String, val title: String, val cover: String?, val count: Int)
