/*
 * Supplies the fixed pieces of a browse screen: cached content values for a retry area, a hint
 * line, an "Earlier" label and a bottom gap, plus two actions that call Web.INSTANCE. Each content
 * function runs its body only when composerImpl.N accepts the bits taken from changed, and calls Q
 * otherwise. The retry area builds its two button callbacks once and reuses them after that.
 */
package id.spool.downloader.ui

import id.spool.downloader.web.Web
import unnamed.a
import unnamed.aa1
import unnamed.c30
import unnamed.ComponentsKt
import unnamed.K
import unnamed.N
import unnamed.Q
import unnamed.f0
import unnamed.g9
import unnamed.gn0
import unnamed.hf0
import unnamed.k40
import unnamed.m1
import unnamed.ml
import unnamed.om
import unnamed.pm
import unnamed.qh1
import unnamed.ql1
import unnamed.r30
import unnamed.s30
import unnamed.t40
import unnamed.w1
import unnamed.wi

object `ComposableSingletons$BrowseScreenKt` {
    internal val retryActions: r30 = ml(909435935, false, g9(10.toByte()))

    internal val hintItem: s30 = ml(-937854192, false, m1(4.toByte()))

    internal val earlierItem: s30 = ml(-2090425849, false, m1(5.toByte()))

    internal val bottomSpacerItem: s30 = ml(-498062612, false, m1(6.toByte()))

    @JvmStatic
    fun openLogin(): ql1 {
        Web.INSTANCE.openLogin()
        return ql1.a
    }

    @JvmStatic
    fun earlierContent(itemScope: hf0, composer: pm, changed: Int): ql1 {
        // Item-scope bodies test mask 0x11, where 16 means unchanged; the scope-less retry body
        // tests mask 3, where 2 means unchanged.
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            ComponentsKt.SectionLabel("Earlier", wi.S(gn0.a, 0.0f, 18.0f, 0.0f, 4.0f, 5), composerImpl, 54, 0)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun retryActionsContent(composer: pm, changed: Int): ql1 {
        // With mask 3, changed = 2 gives paramsChanged false, and changed = 3 gives true with
        // forceFlag 1.
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            var onRetry: Any? = composerImpl.K()
            val emptySlot = om.a
            // emptySlot is fetched once and compared for both callbacks. The two K reads happen in
            // fixed order, retry first and open-login second, each paired with its own f0.
            if (onRetry === emptySlot) {
                onRetry = w1(24.toByte())
                composerImpl.f0(onRetry)
            }
            ComponentsKt.PrimaryButton("Try again", null, false, null, onRetry as c30, composerImpl, 24582, 14)
            var onOpenLogin: Any? = composerImpl.K()
            if (onOpenLogin === emptySlot) {
                onOpenLogin = w1(25.toByte())
                composerImpl.f0(onOpenLogin)
            }
            ComponentsKt.GhostButton_cf5BqRc("Open login", null, 0L, onOpenLogin as c30, composerImpl, 3078, 6)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun retry(): ql1 {
        Web.INSTANCE.retry()
        return ql1.a
    }

    @JvmStatic
    fun hintContent(itemScope: hf0, composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            val small = T.INSTANCE.getSmall()
            // wi.Q adds 12 around gn0.a with mask 1; the text uses the small style.
            qh1.b("Open a post, reel or story. Spool picks up its media while it loads.", wi.Q(gn0.a, 0.0f, 12.0f, 1),
                0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, small, composerImpl, 54, 0, 131068)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun bottomSpacerContent(itemScope: hf0, composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            // Emits only a spacer, built from aa1.b with 24.
            t40.d(composerImpl, aa1.b(gn0.a, 24.0f))
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }
}
