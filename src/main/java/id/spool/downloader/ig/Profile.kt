package id.spool.downloader.ig

/** Public profile surface. The user id keys the stories lookup. */
data class Profile(
    val id: String,
    val username: String,
    val fullName: String,
    val avatar: String?,
    val posts: Long,
    val followers: Long,
    val isPrivate: Boolean,
    val verified: Boolean,
)
