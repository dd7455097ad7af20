/*
 * Updates job progress by replacing the job with a copy.
 */
package id.spool.downloader

/** Publishes the progress of the running job. */
suspend fun drainProgress(p: Float) {
    Spool.job = Spool.job.copy(progress = p)
}
