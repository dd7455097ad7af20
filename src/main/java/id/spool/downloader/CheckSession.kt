/*
 * Refreshes Spool.account from IgClient.me(), fetched on the IO dispatcher, and after a new
 * sign-in returns to the tab stored in loginReturn.
 */
package id.spool.downloader

import id.spool.downloader.ig.IgClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the signed-in account. When that fails and no account is known yet,
 * a placeholder name is shown instead.
 */
suspend fun checkSession(was: Boolean) {
    // Any failure from me() is caught and becomes null.
    val me = runCatching { withContext(Dispatchers.IO) { IgClient.me() } }.getOrNull()
    if (me != null) {
        val username = me.first
        Spool.account = Account(username, me.second)
        val back = Spool.loginReturn
        // Runs only when was is false and a return tab is pending, and clears loginReturn
        // afterwards.
        if (!was && back != null) {
            Spool.toast("Signed in as @$username")
            Spool.tab = back; Spool.loginReturn = null
            Spool.browseRequest = "https://www.instagram.com/"
        }
    } else if (Spool.account == null) {
        val myId = IgClient.myId
        val who = if (myId != null) "id $myId" else "Instagram"
        Spool.account = Account(who, null)
    }
}
