/*
 * Supplies fixed content for a target screen: two identical placeholder tiles, a header, sub-tabs,
 * a loading-highlights box and a no-highlights message, each stored once in a field built from ml
 * with its own key. The tile bodies take an item scope and an index and test mask 0x81; the others
 * take only the composer and test mask 3. Header and sub-tabs just forward to TargetScreenKt,
 * while the loading box emits its own node using the same open, set and close order as the other
 * screens.
 */
package id.spool.downloader.ui

import unnamed.a
import unnamed.aa1
import unnamed.cf
import unnamed.e40
import unnamed.g9
import unnamed.gd0
import unnamed.gn0
import unnamed.he0
import unnamed.ho1
import unnamed.k40
import unnamed.lq
import unnamed.ml
import unnamed.na0
import unnamed.pm
import unnamed.qh1
import unnamed.ql1
import unnamed.r30
import unnamed.sl
import unnamed.ComponentsKt
import unnamed.N
import unnamed.Q
import unnamed.S
import unnamed.T
import unnamed.TargetScreenKt
import unnamed.Y
import unnamed.i0
import unnamed.k
import unnamed.l
import unnamed.p
import unnamed.t30
import unnamed.ve
import unnamed.wi
import unnamed.y31

object `ComposableSingletons$TargetScreen` {
    /**
     * The two t30 tiles are built from sl with selectors 0 and 1; the r30 fields use g9 with
     * selectors 15 to 18.
     */
    internal val placeholderTile: t30 = ml(-1069723864, false, sl(0.toByte()))

    internal val header: r30 = ml(2145470747, false, g9(15.toByte()))

    internal val subTabs: r30 = ml(742515908, false, g9(16.toByte()))

    internal val secondPlaceholderTile: t30 = ml(-403512866, false, sl(1.toByte()))

    internal val loadingHighlights: r30 = ml(-1009834298, false, g9(17.toByte()))

    internal val noHighlights: r30 = ml(-141776081, false, g9(18.toByte()))

    @JvmStatic
    fun secondPlaceholderTileContent(itemScope: he0, index: Int, composer: pm, changed: Int): ql1 {
        // With mask 0x81, changed = 128 gives paramsChanged false, and 129 gives true with
        // forceFlag 1. The index argument is never read.
        val paramsChanged = (changed and 0x81) != 128
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            // Same chain as in placeholderTileContent: na0.h with 0.8, shaped by y31.a(6.0f),
            // filled with the surface getter, then passed to cf.a, so both tiles come out the
            // same.
            cf.a(wi.l(ve.h(na0.h(gn0.a, 0.8f), y31.a(6.0f)), C.INSTANCE.getSurface_0d7_KjU(), lq.r), composerImpl, 0)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun subTabsContent(composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            TargetScreenKt.SubTabs(composerImpl, 0)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun loadingHighlightsContent(composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            // wi.O with 24 is applied to aa1.a(gn0.a, 1.0f); the box aligns with ho1.j.
            val boxModifier = wi.O(aa1.a(gn0.a, 1.0f), 24.0f)
            val boxPolicy = cf.c(ho1.j, false)
            val boxHash = composerImpl.T.hashCode()
            val boxLocals = composerImpl.l()
            val boxMaterialized = ve.v(composerImpl, boxModifier)
            // Box node: create it while inserting, otherwise reuse the existing one
            composerImpl.Y()
            if (composerImpl.S) {
                composerImpl.k(gd0.W)
            } else {
                composerImpl.i0()
            }
            e40.M(composerImpl, ho1.A, boxPolicy)
            e40.M(composerImpl, ho1.z, boxLocals)
            // The hash is written with e40.M and then e40.H is called, before the modifier is set.
            e40.M(composerImpl, ho1.B, boxHash)
            e40.H(composerImpl)
            e40.M(composerImpl, ho1.y, boxMaterialized)
            qh1.b("Loading highlights", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, T.INSTANCE.getSmall(),
                composerImpl, 6, 0, 131070)
            // Closes the box node opened by Y, after its single text child.
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun noHighlightsContent(composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            // Only the title is supplied; the null arguments and the trailing 14 leave the rest to
            // EmptyState.
            ComponentsKt.EmptyState("No highlights", null, null, null, composerImpl, 6, 14)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun headerContent(composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            TargetScreenKt.Header(composerImpl, 0)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun placeholderTileContent(itemScope: he0, index: Int, composer: pm, changed: Int): ql1 {
        val paramsChanged = (changed and 0x81) != 128
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        if (composerImpl.N(forceFlag, paramsChanged)) {
            // Identical body to secondPlaceholderTileContent; the item scope and index are unused.
            cf.a(wi.l(ve.h(na0.h(gn0.a, 0.8f), y31.a(6.0f)), C.INSTANCE.getSurface_0d7_KjU(), lq.r), composerImpl, 0)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }
}
