// The private parts of TargetScreen.kt as its compiled-form singletons call them, with the composer passed by hand.
package unnamed

import androidx.compose.runtime.Composer
import id.spool.downloader.ui.Header
import id.spool.downloader.ui.SubTabs

object TargetScreenKt {
    @JvmStatic fun Header(c: Composer, changed: Int) = composeIn(c, changed) { Header() }
    @JvmStatic fun SubTabs(c: Composer, changed: Int) = composeIn(c, changed) { SubTabs() }
}
