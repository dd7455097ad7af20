/*
 * Immutable snapshot of a job's counts, label and progress; the defaults describe an empty,
 * inactive job.
 */
package id.spool.downloader

data class JobState(
    val total: Int = 0,
    val done: Int = 0,
    val failed: Int = 0,
    val label: String = "",
    val progress: Float = 0f,
    val active: Boolean = false,
)
