/*
 * Holds one cached empty content value and its body, which emits nothing and calls Q only when N
 * declines.
 */
package id.spool.downloader.ui

import androidx.compose.runtime.Composer as k40
import androidx.compose.runtime.Composer as pm
import kotlin.Unit as ql1
import unnamed.*

object `ComposableSingletons$Components` {
    internal val emptyContent: r30 = ml(-1261743932, false, g9(11.toByte()))

    // Draws nothing; only skips the group when nothing changed
    @JvmStatic
    fun emptyContentBody(composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (!composerImpl.N(forceFlag, paramsChanged)) {
            composerImpl.Q()
        }
        return ql1.a
    }
}
