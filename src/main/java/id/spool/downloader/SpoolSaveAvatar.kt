/*
 * Gets the profile's picture item from IgClient.avatarHd on the IO dispatcher and enqueues it as
 * one download; any failure shows a toast instead.
 */
package id.spool.downloader

import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveAvatar(profile: Profile) {
    try {
        val item = withContext(Dispatchers.IO) { IgClient.avatarHd(profile) }
        Spool.enqueue(listOf(item))
    } catch (e: Exception) {
        Spool.toast("Could not get the profile picture")
    }
}
