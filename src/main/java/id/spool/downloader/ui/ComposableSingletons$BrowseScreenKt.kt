/*
 * Supplies the fixed pieces of a browse screen: cached content values for a retry area, a hint
 * line, an "Earlier" label and a bottom gap, plus two actions that call Web.INSTANCE. Each content
 * function runs its body only when composer.shouldExecute accepts the bits taken from changed, and calls skipToGroupEnd
 * otherwise. The retry area builds its two button callbacks once and reuses them after that.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package id.spool.downloader.ui

import id.spool.downloader.web.Web
import unnamed.ComponentsKt
import unnamed.IndexedLambda
import androidx.compose.foundation.lazy.LazyItemScope
import unnamed.ScopedContentLambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import unnamed.StatelessAction
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.Composables

object `ComposableSingletons$BrowseScreenKt` {
    internal val retryActions: ComposableLambda = composableLambdaInstance(909435935, false, IndexedLambda(10.toByte()))

    internal val hintItem: ComposableLambda = composableLambdaInstance(-937854192, false, ScopedContentLambda(4.toByte()))

    internal val earlierItem: ComposableLambda = composableLambdaInstance(-2090425849, false, ScopedContentLambda(5.toByte()))

    internal val bottomSpacerItem: ComposableLambda = composableLambdaInstance(-498062612, false, ScopedContentLambda(6.toByte()))

    @JvmStatic
    fun openLogin(): Unit {
        Web.INSTANCE.openLogin()
        return Unit
    }

    @JvmStatic
    fun earlierContent(itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
        // Item-scope bodies test mask 0x11, where 16 means unchanged; the scope-less retry body
        // tests mask 3, where 2 means unchanged.
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            ComponentsKt.SectionLabel("Earlier", Modifier.padding(top = 18.dp, bottom = 4.dp), composer, 54, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun retryActionsContent(composer: Composer, changed: Int): Unit {
        // With mask 3, changed = 2 gives paramsChanged false, and changed = 3 gives true with
        // forceFlag 1.
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            var onRetry: Any? = composer.rememberedValue()
            val emptySlot = Composer.Empty
            // emptySlot is fetched once and compared for both callbacks. The two rememberedValue reads happen in
            // fixed order, retry first and open-login second, each paired with its own updateRememberedValue.
            if (onRetry === emptySlot) {
                onRetry = StatelessAction(24.toByte())
                composer.updateRememberedValue(onRetry)
            }
            ComponentsKt.PrimaryButton("Try again", null, false, null, onRetry as () -> Unit, composer, 24582, 14)
            var onOpenLogin: Any? = composer.rememberedValue()
            if (onOpenLogin === emptySlot) {
                onOpenLogin = StatelessAction(25.toByte())
                composer.updateRememberedValue(onOpenLogin)
            }
            ComponentsKt.GhostButton("Open login", null, 0L, onOpenLogin as () -> Unit, composer, 3078, 6)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun retry(): Unit {
        Web.INSTANCE.retry()
        return Unit
    }

    @JvmStatic
    fun hintContent(itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            val small = T.INSTANCE.getSmall()
            // A vertical padding of 12 goes around Modifier; the text uses the small style.
            Composables.Text("Open a post, reel or story. Spool picks up its media while it loads.", Modifier.padding(vertical = 12.dp),
                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, small, composer, 54, 0, 131068)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun bottomSpacerContent(itemScope: LazyItemScope, composer: Composer, changed: Int): Unit {
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            // Emits only a spacer, of height 24.
            Composables.Spacer(composer, Modifier.height(24.dp))
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
