/*
 * Builds the body of an account sheet and holds the small actions its controls call. sheetContent
 * reads the current account and the creator-folders flag from Spool.INSTANCE, then emits nested
 * nodes from the top down: a profile row with an avatar or placeholder, a name and status column,
 * sign-in or account buttons, a creator-folders switch row, and two footer lines. Every node
 * follows the same order: compute its policy, hash, locals and modifier, open it with Y, create it
 * with k or reuse it with i0, write the four values through the shared setters, then close it with
 * p(true). Callbacks are read with K and built once when the slot holds om.a. switchAccount,
 * signOut, signIn and setCreatorFolders each make one Spool call and return ql1.a.
 */
package id.spool.downloader.ui

import id.spool.downloader.Account
import id.spool.downloader.Spool
import unnamed.a
import unnamed.aa1
import unnamed.ae1
import unnamed.b41
import unnamed.bj
import unnamed.c30
import unnamed.cf
import unnamed.d41
import unnamed.de1
import unnamed.e40
import unnamed.er1
import androidx.compose.material3.ColorScheme as fj
import unnamed.gd0
import unnamed.gn0
import unnamed.h3
import unnamed.hi1
import unnamed.hj
import unnamed.ho1
import unnamed.ib
import unnamed.k40
import unnamed.lq
import unnamed.m1
import unnamed.ma0
import unnamed.mb
import unnamed.ml
import unnamed.n0
import unnamed.n30
import unnamed.na0
import unnamed.oj
import unnamed.om
import unnamed.pm
import unnamed.qh1
import unnamed.ql1
import unnamed.rj
import unnamed.s30
import unnamed.t20
import unnamed.t40
import unnamed.uk1
import unnamed.ve
import unnamed.ComponentsKt
import unnamed.K
import unnamed.N
import unnamed.Q
import unnamed.S
import unnamed.T
import unnamed.V
import unnamed.Y
import unnamed.f0
import unnamed.i0
import unnamed.j
import unnamed.k
import unnamed.l
import unnamed.p
import unnamed.w1
import unnamed.wi
import unnamed.y31

object `ComposableSingletons$AccountSheetKt` {
    /**
     * Built once when the object initialises, from a fixed integer key, false, and an m1 chosen by
     * selector byte 2.
     */
    internal val sheet: s30 = ml(-1008271457, false, m1(2.toByte()))

    @JvmStatic
    fun switchAccount(): ql1 {
        // Passes true explicitly, while signOut below leaves this first argument to its declared
        // default; what the flag changes is decided inside Spool.
        Spool.INSTANCE.signOut(true)
        return ql1.a
    }

    @JvmStatic
    fun sheetContent(scope: rj, composer: pm, changed: Int): ql1 {
        // Only bits 0x11 of changed are tested, and a result of 16 is the one case that makes
        // paramsChanged false. For example, changed = 16 gives 16 and 0x11 = 16, so it is false;
        // changed = 17 gives 17, so it is true, with forceFlag 1.
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        val composerImpl = composer as k40
        // When N declines, nothing in this block runs and the else branch calls Q instead.
        if (composerImpl.N(forceFlag, paramsChanged)) {
            val modifier = gn0.a
            // wi.Q with 20 and 0 is applied to gn0.a first, and wi.S then wraps that result with
            // 24 as its fourth value; the trailing 2 and 7 are passed through unchanged.
            val columnModifier = wi.S(wi.Q(modifier, 20.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24.0f, 7)
            val topArrangement = ma0.b
            val startAlignment = ho1.r
            val columnPolicy = oj.a(topArrangement, startAlignment, composerImpl, 0)
            // Policy, hash, locals and modifier are all computed before Y opens the node, then
            // written into it in a fixed order below.
            val columnHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnMaterialized = ve.v(composerImpl, columnModifier)
            // Outer column node: create it while inserting, otherwise reuse the existing one
            composerImpl.Y()
            val nodeFactory = gd0.W
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.i0()
            }
            // These four setters, together with nodeFactory, are captured once here and reused by
            // every nested node in this method.
            val setPolicy = ho1.A
            e40.M(composerImpl, setPolicy, columnPolicy)
            val setLocals = ho1.z
            e40.M(composerImpl, setLocals, columnLocals)
            val setHash = ho1.B
            e40.M(composerImpl, setHash, columnHash)
            // e40.H is called only for this outer column; each nested node writes its hash through
            // h3.p instead, passing composerImpl twice.
            e40.H(composerImpl)
            val setModifier = ho1.y
            e40.M(composerImpl, setModifier, columnMaterialized)
            val spool = Spool.INSTANCE
            // Read once per run, so the avatar branch, title, status text and button set all
            // follow the same value within one pass; null selects the guest layout.
            val account: Account? = spool.account
            val centerVertically = ho1.p
            val startArrangement = ma0.a
            // The row policy passes 48, while every column policy passes 0.
            val rowPolicy = b41.a(startArrangement, centerVertically, composerImpl, 48)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowMaterialized = ve.v(composerImpl, modifier)
            // Profile row node
            composerImpl.Y()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.i0()
            }
            e40.M(composerImpl, setPolicy, rowPolicy)
            e40.M(composerImpl, setLocals, rowLocals)
            h3.p(rowHash, composerImpl, setHash, composerImpl)
            e40.M(composerImpl, setModifier, rowMaterialized)
            // The ?. check sends a null account and a null avatar down the same placeholder
            // branch; getAvatar is called again for the argument, as a separate call.
            if (account?.avatar != null) {
                // The two branches use different group keys, 1181668208 and 1181669834, and each
                // closes its own group with p(false).
                composerImpl.V(1181668208)
                ComponentsKt.Avatar_uFdPcIQ(account.avatar, 52.0f, null, composerImpl, 48, 4)
                composerImpl.p(false)
            } else {
                composerImpl.V(1181669834)
                // The placeholder is sized with the same 52 that the Avatar call receives, then
                // shaped by ve.h with y31.a and filled by wi.l.
                val circle = ve.h(aa1.f(modifier, 52.0f), y31.a)
                val palette = C.INSTANCE
                val avatarBackground = wi.l(circle, palette.getSurface2_0d7_KjU(), lq.r)
                val boxPolicy = cf.c(ho1.j, false)
                val boxHash = composerImpl.T.hashCode()
                val boxLocals = composerImpl.l()
                val boxMaterialized = ve.v(composerImpl, avatarBackground)
                // Placeholder avatar box node
                composerImpl.Y()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                e40.M(composerImpl, setPolicy, boxPolicy)
                e40.M(composerImpl, setLocals, boxLocals)
                h3.p(boxHash, composerImpl, setHash, composerImpl)
                e40.M(composerImpl, setModifier, boxMaterialized)
                val mono = T.INSTANCE.getMono()
                val fontSize = t40.v(20)
                // The placeholder shows a single "@" in the mono font at size 20, coloured with
                // the muted getter.
                qh1.b("@", null, palette.getMuted_0d7_KjU(), fontSize, null, mono, 0L, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 24582, 0, 261994)
                // The first close ends the placeholder box node; the second ends the branch group
                // that V opened.
                composerImpl.p(true)
                composerImpl.p(false)
            }
            t40.d(composerImpl, aa1.i(14.0f))
            val textPolicy = oj.a(topArrangement, startAlignment, composerImpl, 0)
            val textHash = composerImpl.T.hashCode()
            val textLocals = composerImpl.l()
            val textMaterialized = ve.v(composerImpl, modifier)
            // Name and status column node
            composerImpl.Y()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.i0()
            }
            e40.M(composerImpl, setPolicy, textPolicy)
            e40.M(composerImpl, setLocals, textLocals)
            h3.p(textHash, composerImpl, setHash, composerImpl)
            e40.M(composerImpl, setModifier, textMaterialized)
            // For a username "abc" this yields "@abc"; with no account the title is "Guest".
            val title = if (account != null) "@" + account.username else "Guest"
            val typography = T.INSTANCE
            qh1.b(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                hi1.a(typography.getTitle(), 0L, t40.v(19), null, null, 0L, 0L, null, 16777213), composerImpl, 0, 0, 131070)
            qh1.b(if (account != null) "Signed in to Instagram" else "Public media only", null, 0L, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, typography.getSmall(), composerImpl, 0, 0, 131070)
            // These two closes end the name column first and then the profile row.
            composerImpl.p(true)
            composerImpl.p(true)
            t40.d(composerImpl, aa1.b(modifier, 20.0f))
            val emptySlot = om.a
            // With no account there is one sign-in button passed aa1.a(modifier, 1.0f); otherwise
            // a row of two buttons is shown. Each branch sits under its own V key.
            if (account == null) {
                composerImpl.V(454648236)
                val buttonModifier = aa1.a(modifier, 1.0f)
                // K returns the stored slot value. Only when that value is om.a is a new w1 built
                // and stored with f0, so later runs reuse the first instance.
                var onSignIn: Any? = composerImpl.K()
                if (onSignIn === emptySlot) {
                    onSignIn = w1(21.toByte())
                    composerImpl.f0(onSignIn)
                }
                ComponentsKt.PrimaryButton("Sign in with Instagram", buttonModifier, false, null, onSignIn as c30,
                    composerImpl, 24630, 12)
                composerImpl.p(false)
            } else {
                composerImpl.V(454651774)
                // This row arranges its children with mb(10.0f, ...) and ho1.o, and passes 6 where
                // the other rows pass 48.
                val buttonsPolicy = b41.a(mb(10.0f, ib(0.toByte())), ho1.o, composerImpl, 6)
                val buttonsHash = composerImpl.T.hashCode()
                val buttonsLocals = composerImpl.l()
                val buttonsMaterialized = ve.v(composerImpl, modifier)
                // Account buttons row node
                composerImpl.Y()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                e40.M(composerImpl, setPolicy, buttonsPolicy)
                e40.M(composerImpl, setLocals, buttonsLocals)
                h3.p(buttonsHash, composerImpl, setHash, composerImpl)
                e40.M(composerImpl, setModifier, buttonsMaterialized)
                // Both buttons receive the same d41.g(1.0f) modifier.
                val switchModifier = d41.g(1.0f)
                var onSwitch: Any? = composerImpl.K()
                if (onSwitch === emptySlot) {
                    onSwitch = w1(22.toByte())
                    composerImpl.f0(onSwitch)
                }
                ComponentsKt.GhostButton_cf5BqRc("Switch account", switchModifier, 0L, onSwitch as c30, composerImpl,
                    3078, 4)
                val signOutModifier = d41.g(1.0f)
                // Only the sign-out button is given a colour, the error getter, with a trailing 0.
                // Switch passes 0L with a trailing 4.
                val errorColor = C.INSTANCE.getError_0d7_KjU()
                var onSignOut: Any? = composerImpl.K()
                if (onSignOut === emptySlot) {
                    onSignOut = w1(23.toByte())
                    composerImpl.f0(onSignOut)
                }
                ComponentsKt.GhostButton_cf5BqRc("Sign out", signOutModifier, errorColor, onSignOut as c30,
                    composerImpl, 3078, 0)
                // The first close ends the buttons row; the second ends the else-branch group.
                composerImpl.p(true)
                composerImpl.p(false)
            }
            t40.d(composerImpl, aa1.b(modifier, 20.0f))
            val palette = C.INSTANCE
            // The same na0.b call with 0.5 and the line colour is made again after the setting
            // row, so that row sits between two of them.
            na0.b(null, 0.5f, palette.getLine_0d7_KjU(), composerImpl, 48)
            val settingModifier = wi.Q(aa1.a(modifier, 1.0f), 0.0f, 14.0f, 1)
            val settingPolicy = b41.a(startArrangement, centerVertically, composerImpl, 48)
            val settingHash = composerImpl.T.hashCode()
            val settingLocals = composerImpl.l()
            val settingMaterialized = ve.v(composerImpl, settingModifier)
            // Creator folders setting row node
            composerImpl.Y()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.i0()
            }
            e40.M(composerImpl, setPolicy, settingPolicy)
            e40.M(composerImpl, setLocals, settingLocals)
            h3.p(settingHash, composerImpl, setHash, composerImpl)
            e40.M(composerImpl, setModifier, settingMaterialized)
            val labelsModifier = d41.g(1.0f)
            val labelsPolicy = oj.a(topArrangement, startAlignment, composerImpl, 0)
            val labelsHash = composerImpl.T.hashCode()
            val labelsLocals = composerImpl.l()
            val labelsMaterialized = ve.v(composerImpl, labelsModifier)
            // Setting labels column node
            composerImpl.Y()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.i0()
            }
            e40.M(composerImpl, setPolicy, labelsPolicy)
            e40.M(composerImpl, setLocals, labelsLocals)
            h3.p(labelsHash, composerImpl, setHash, composerImpl)
            e40.M(composerImpl, setModifier, labelsMaterialized)
            qh1.b("Creator folders", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                hi1.a(typography.getBody(), 0L, 0L, t20.h, null, 0L, 0L, null, 16777211), composerImpl, 6, 0, 131070)
            // getCreatorFolders is read here for the path label and again just below for the
            // switch state; when it is true, the label reads "Movies/Spool/username".
            qh1.b(if (spool.creatorFolders) "Movies/Spool/username" else "Movies/Spool", null, 0L, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, typography.getMeta(), composerImpl, 0, 0, 131070)
            composerImpl.p(true)
            val creatorFolders = spool.creatorFolders
            var onFoldersChange: Any? = composerImpl.K()
            if (onFoldersChange === emptySlot) {
                // This callback is cached the same way as the button callbacks, but it is built
                // from n0 with selector 29 and cast to n30, because de1.a takes it as the change
                // handler.
                onFoldersChange = n0(29.toByte())
                composerImpl.f0(onFoldersChange)
            }
            val onCheckedChange = onFoldersChange as n30
            val onAccent = palette.getOnAccent_0d7_KjU()
            val accent = palette.getAccent_0d7_KjU()
            val muted = palette.getMuted_0d7_KjU()
            val surface2 = palette.getSurface2_0d7_KjU()
            val line = palette.getLine_0d7_KjU()
            // bj.f fills two of ae1's slots, the third and the eleventh.
            val fixedColor = bj.f
            val checkedIcon = hj.b(er1.K, composerImpl)
            val uncheckedIcon = hj.b(er1.R, composerImpl)
            // Disabled colors are theme tokens blended over the theme surface
            val checkedThumbBase = hj.b(er1.v, composerImpl)
            val checkedThumbFaded = bj.b(er1.w, checkedThumbBase)
            val colorSchemeLocal = hj.a
            // Each disabled colour takes the same two steps: bj.b fades a themed value by an er1
            // token, then uk1.z combines the result with field p of the fj read from hj.a through
            // composerImpl.j.
            val disabledCheckedThumb = uk1.z(checkedThumbFaded, (composerImpl.j(colorSchemeLocal) as fj).p)
            val checkedTrackBase = hj.b(er1.z, composerImpl)
            // er1.A is shared by the checked track, the unchecked track and the unchecked border;
            // each thumb and icon uses its own token.
            val sharedAlpha = er1.A
            val disabledCheckedTrack = uk1.z(bj.b(sharedAlpha, checkedTrackBase), (composerImpl.j(colorSchemeLocal) as fj).p)
            val checkedIconBase = hj.b(er1.x, composerImpl)
            val disabledCheckedIcon = uk1.z(bj.b(er1.y, checkedIconBase), (composerImpl.j(colorSchemeLocal) as fj).p)
            val uncheckedThumbBase = hj.b(er1.B, composerImpl)
            val disabledUncheckedThumb = uk1.z(bj.b(er1.C, uncheckedThumbBase), (composerImpl.j(colorSchemeLocal) as fj).p)
            val disabledUncheckedTrack = uk1.z(bj.b(sharedAlpha, hj.b(er1.F, composerImpl)),
                (composerImpl.j(colorSchemeLocal) as fj).p)
            val disabledUncheckedBorder = uk1.z(bj.b(sharedAlpha, hj.b(er1.G, composerImpl)),
                (composerImpl.j(colorSchemeLocal) as fj).p)
            val uncheckedIconBase = hj.b(er1.D, composerImpl)
            val disabledUncheckedIcon = uk1.z(bj.b(er1.E, uncheckedIconBase), (composerImpl.j(colorSchemeLocal) as fj).p)
            // ae1 receives 16 colours: eight from the local getters and hj.b lookups, followed by
            // the eight disabled ones computed above.
            de1.a(creatorFolders, onCheckedChange, null, false,
                ae1(onAccent, accent, fixedColor, checkedIcon, muted, surface2, line, uncheckedIcon,
                    disabledCheckedThumb, disabledCheckedTrack, fixedColor, disabledCheckedIcon, disabledUncheckedThumb,
                    disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon), composerImpl, 48)
            // This close ends the setting row; the labels column was already closed right after
            // its two texts.
            composerImpl.p(true)
            na0.b(null, 0.5f, palette.getLine_0d7_KjU(), composerImpl, 48)
            t40.d(composerImpl, aa1.b(modifier, 14.0f))
            qh1.b("Session stays on this device. Connects only to Instagram.", null, 0L, 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, typography.getSmall(), composerImpl, 6, 0, 131070)
            t40.d(composerImpl, aa1.b(modifier, 4.0f))
            qh1.b("Spool 1.0.2", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                hi1.a(typography.getMeta(), palette.getFaint_0d7_KjU(), 0L, null, null, 0L, 0L, null, 16777214),
                composerImpl, 0, 0, 131070)
            // Closes the outer column opened at the start, balancing the first Y.
            composerImpl.p(true)
        } else {
            composerImpl.Q()
        }
        return ql1.a
    }

    @JvmStatic
    fun signOut(): ql1 {
        // Leaves the first parameter at its declared default, unlike switchAccount, which passes
        // true.
        Spool.INSTANCE.signOut()
        return ql1.a
    }

    @JvmStatic
    fun setCreatorFolders(enabled: Boolean): ql1 {
        // Forwards the new switch state; sheetContent reads it back through getCreatorFolders on
        // its next run.
        Spool.INSTANCE.setFolders(enabled)
        return ql1.a
    }

    @JvmStatic
    fun signIn(): ql1 {
        Spool.INSTANCE.startLogin()
        return ql1.a
    }
}
