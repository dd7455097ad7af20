/*
 * Holds one cached empty content value and its body, which emits nothing and calls skipToGroupEnd only when shouldExecute
 * declines.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package id.spool.downloader.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.*

object `ComposableSingletons$Components` {
    internal val emptyContent: ComposableLambda = composableLambdaInstance(-1261743932, false, IndexedLambda(11.toByte()))

    // Draws nothing; only skips the group when nothing changed
    @JvmStatic
    fun emptyContentBody(composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        if (!composer.shouldExecute(paramsChanged, forceFlag)) {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
