/*
 * A suspending entry point that delegates to Spool.drain().
 */
package id.spool.downloader

/** Runs the download queue. */
suspend fun enqueue() {
    Spool.drain()
}
