package id.spool.downloader.ig

// The chosen DASH video, optionally with a separate audio Representation.
data class DashPick(val video: Pick, val audio: Pick?)
