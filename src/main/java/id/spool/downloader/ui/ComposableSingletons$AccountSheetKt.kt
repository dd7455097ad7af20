/*
 * Builds the body of an account sheet and holds the small actions its controls call. sheetContent
 * reads the current account and the creator-folders flag from Spool.INSTANCE, then emits nested
 * nodes from the top down: a profile row with an avatar or placeholder, a name and status column,
 * sign-in or account buttons, a creator-folders switch row, and two footer lines. Every node
 * follows the same order: compute its policy, hash, locals and modifier, open it with startReusableNode, create it
 * with createNode or reuse it with useNode, write the four values through the shared setters, then close it with
 * endNode(). Callbacks are read with rememberedValue and built once when the slot holds Composer.Empty. switchAccount,
 * signOut, signIn and setCreatorFolders each make one Spool call and return Unit.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package id.spool.downloader.ui

import id.spool.downloader.Account
import id.spool.downloader.Spool
import unnamed.color
import androidx.compose.material3.ColorScheme
import unnamed.ScopedContentLambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.StatelessFunction
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import unnamed.ComponentsKt
import unnamed.StatelessAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Alignment
import unnamed.Layouts
import unnamed.NodeUpdater
import unnamed.ComposeUiNodes
import unnamed.ColorSchemeLookup
import unnamed.Colors
import unnamed.SwitchTokenValues
import unnamed.Switches
import unnamed.switchColors
import unnamed.Composables
import unnamed.MangledMembers

object `ComposableSingletons$AccountSheetKt` {
    /**
     * Built once when the object initialises, from a fixed integer key, false, and a ScopedContentLambda chosen by
     * selector byte 2.
     */
    internal val sheet: ComposableLambda = composableLambdaInstance(-1008271457, false, ScopedContentLambda(2.toByte()))

    @JvmStatic
    fun switchAccount(): Unit {
        // Passes true explicitly, while signOut below leaves this first argument to its declared
        // default; what the flag changes is decided inside Spool.
        Spool.INSTANCE.signOut(true)
        return Unit
    }

    @JvmStatic
    fun sheetContent(scope: ColumnScope, composer: Composer, changed: Int): Unit {
        // Only bits 0x11 of changed are tested, and a result of 16 is the one case that makes
        // paramsChanged false. For example, changed = 16 gives 16 and 0x11 = 16, so it is false;
        // changed = 17 gives 17, so it is true, with forceFlag 1.
        val paramsChanged = (changed and 0x11) != 16
        val forceFlag = changed and 1
        // When shouldExecute declines, nothing in this block runs and the else branch calls skipToGroupEnd instead.
        if (composer.shouldExecute(paramsChanged, forceFlag)) {
            val modifier = Modifier
            // Horizontal padding of 20 is applied to Modifier first, and a bottom padding of 24 then
            // wraps that result.
            val columnModifier = modifier.padding(horizontal = 20.dp).padding(bottom = 24.dp)
            val topArrangement = Arrangement.Top
            val startAlignment = Alignment.Start
            val columnPolicy = Layouts.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
            // Policy, hash, locals and modifier are all computed before startReusableNode opens the node, then
            // written into it in a fixed order below.
            val columnHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            // Outer column node: create it while inserting, otherwise reuse the existing one
            composer.startReusableNode()
            val nodeFactory = ComposeUiNodes.Constructor
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // These four setters, together with nodeFactory, are captured once here and reused by
            // every nested node in this method.
            val setPolicy = ComposeUiNodes.SetMeasurePolicy
            NodeUpdater.set(composer, setPolicy, columnPolicy)
            val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
            NodeUpdater.set(composer, setLocals, columnLocals)
            val setHash = ComposeUiNodes.SetCompositeKeyHash
            NodeUpdater.set(composer, setHash, columnHash)
            // NodeUpdater.commitKeyHash is called only for this outer column; each nested node writes its hash through
            // NodeUpdater.setKeyHash instead, passing composer twice.
            NodeUpdater.commitKeyHash(composer)
            val setModifier = ComposeUiNodes.SetModifier
            NodeUpdater.set(composer, setModifier, columnMaterialized)
            val spool = Spool.INSTANCE
            // Read once per run, so the avatar branch, title, status text and button set all
            // follow the same value within one pass; null selects the guest layout.
            val account: Account? = spool.account
            val centerVertically = Alignment.CenterVertically
            val startArrangement = Arrangement.Start
            // The row policy passes 48, while every column policy passes 0.
            val rowPolicy = Layouts.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
            val rowHash = composer.compoundKeyHash.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(modifier)
            // Profile row node
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setPolicy, rowPolicy)
            NodeUpdater.set(composer, setLocals, rowLocals)
            NodeUpdater.setKeyHash(rowHash, composer, setHash, composer)
            NodeUpdater.set(composer, setModifier, rowMaterialized)
            // The ?. check sends a null account and a null avatar down the same placeholder
            // branch; getAvatar is called again for the argument, as a separate call.
            if (account?.avatar != null) {
                // The two branches use different group keys, 1181668208 and 1181669834, and each
                // closes its own group with endReplaceGroup().
                composer.startReplaceGroup(1181668208)
                ComponentsKt.Avatar(account.avatar, 52.0f, null, composer, 48, 4)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1181669834)
                // The placeholder is sized with the same 52 that the Avatar call receives, then
                // clipped to CircleShape and filled by background.
                val circle = modifier.size(52.dp).clip(CircleShape)
                val palette = C.INSTANCE
                val avatarBackground = circle.background(palette.getSurface2().color(), RectangleShape)
                val boxPolicy = Layouts.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxHash = composer.compoundKeyHash.hashCode()
                val boxLocals = composer.currentCompositionLocalMap
                val boxMaterialized = composer.materialize(avatarBackground)
                // Placeholder avatar box node
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, boxPolicy)
                NodeUpdater.set(composer, setLocals, boxLocals)
                NodeUpdater.setKeyHash(boxHash, composer, setHash, composer)
                NodeUpdater.set(composer, setModifier, boxMaterialized)
                val mono = T.INSTANCE.getMono()
                val fontSize = 20.sp
                // The placeholder shows a single "@" in the mono font at size 20, coloured with
                // the muted getter.
                Composables.Text("@", null, palette.getMuted(), fontSize, null, mono, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 24582, 0, 261994)
                // The first close ends the placeholder box node; the second ends the branch group
                // that startReplaceGroup opened.
                composer.endNode()
                composer.endReplaceGroup()
            }
            Composables.Spacer(composer, Modifier.height(14.dp))
            val textPolicy = Layouts.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
            val textHash = composer.compoundKeyHash.hashCode()
            val textLocals = composer.currentCompositionLocalMap
            val textMaterialized = composer.materialize(modifier)
            // Name and status column node
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setPolicy, textPolicy)
            NodeUpdater.set(composer, setLocals, textLocals)
            NodeUpdater.setKeyHash(textHash, composer, setHash, composer)
            NodeUpdater.set(composer, setModifier, textMaterialized)
            // For a username "abc" this yields "@abc"; with no account the title is "Guest".
            val title = if (account != null) "@" + account.username else "Guest"
            val typography = T.INSTANCE
            Composables.Text(title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                typography.getTitle().copy(fontSize = 19.sp), composer, 0, 0, 131070)
            Composables.Text(if (account != null) "Signed in to Instagram" else "Public media only", null, 0L, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, typography.getSmall(), composer, 0, 0, 131070)
            // These two closes end the name column first and then the profile row.
            composer.endNode()
            composer.endNode()
            Composables.Spacer(composer, modifier.height(20.dp))
            val emptySlot = Composer.Empty
            // With no account there is one sign-in button passed modifier.fillMaxWidth(1.0f); otherwise
            // a row of two buttons is shown. Each branch sits under its own startReplaceGroup key.
            if (account == null) {
                composer.startReplaceGroup(454648236)
                val buttonModifier = modifier.fillMaxWidth(1.0f)
                // rememberedValue returns the stored slot value. Only when that value is Composer.Empty is a new StatelessAction built
                // and stored with updateRememberedValue, so later runs reuse the first instance.
                var onSignIn: Any? = composer.rememberedValue()
                if (onSignIn === emptySlot) {
                    onSignIn = StatelessAction(21.toByte())
                    composer.updateRememberedValue(onSignIn)
                }
                ComponentsKt.PrimaryButton("Sign in with Instagram", buttonModifier, false, null, onSignIn as () -> Unit,
                    composer, 24630, 12)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(454651774)
                // This row arranges its children with Arrangement.spacedBy(10.dp) and Alignment.Top, and passes 6 where
                // the other rows pass 48.
                val buttonsPolicy = Layouts.rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Top, composer, 6)
                val buttonsHash = composer.compoundKeyHash.hashCode()
                val buttonsLocals = composer.currentCompositionLocalMap
                val buttonsMaterialized = composer.materialize(modifier)
                // Account buttons row node
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setPolicy, buttonsPolicy)
                NodeUpdater.set(composer, setLocals, buttonsLocals)
                NodeUpdater.setKeyHash(buttonsHash, composer, setHash, composer)
                NodeUpdater.set(composer, setModifier, buttonsMaterialized)
                // Both buttons receive the same Layouts.weight(1.0f) modifier.
                val switchModifier = Layouts.weight(1.0f)
                var onSwitch: Any? = composer.rememberedValue()
                if (onSwitch === emptySlot) {
                    onSwitch = StatelessAction(22.toByte())
                    composer.updateRememberedValue(onSwitch)
                }
                ComponentsKt.GhostButton("Switch account", switchModifier, 0L, onSwitch as () -> Unit, composer,
                    3078, 4)
                val signOutModifier = Layouts.weight(1.0f)
                // Only the sign-out button is given a colour, the error getter, with a trailing 0.
                // Switch passes 0L with a trailing 4.
                val errorColor = C.INSTANCE.getError()
                var onSignOut: Any? = composer.rememberedValue()
                if (onSignOut === emptySlot) {
                    onSignOut = StatelessAction(23.toByte())
                    composer.updateRememberedValue(onSignOut)
                }
                ComponentsKt.GhostButton("Sign out", signOutModifier, errorColor, onSignOut as () -> Unit,
                    composer, 3078, 0)
                // The first close ends the buttons row; the second ends the else-branch group.
                composer.endNode()
                composer.endReplaceGroup()
            }
            Composables.Spacer(composer, modifier.height(20.dp))
            val palette = C.INSTANCE
            // The same MangledMembers.divider call with 0.5 and the line colour is made again after the setting
            // row, so that row sits between two of them.
            MangledMembers.divider(null, 0.5f, palette.getLine(), composer, 48)
            val settingModifier = modifier.fillMaxWidth(1.0f).padding(vertical = 14.dp)
            val settingPolicy = Layouts.rowMeasurePolicy(startArrangement, centerVertically, composer, 48)
            val settingHash = composer.compoundKeyHash.hashCode()
            val settingLocals = composer.currentCompositionLocalMap
            val settingMaterialized = composer.materialize(settingModifier)
            // Creator folders setting row node
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setPolicy, settingPolicy)
            NodeUpdater.set(composer, setLocals, settingLocals)
            NodeUpdater.setKeyHash(settingHash, composer, setHash, composer)
            NodeUpdater.set(composer, setModifier, settingMaterialized)
            val labelsModifier = Layouts.weight(1.0f)
            val labelsPolicy = Layouts.columnMeasurePolicy(topArrangement, startAlignment, composer, 0)
            val labelsHash = composer.compoundKeyHash.hashCode()
            val labelsLocals = composer.currentCompositionLocalMap
            val labelsMaterialized = composer.materialize(labelsModifier)
            // Setting labels column node
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setPolicy, labelsPolicy)
            NodeUpdater.set(composer, setLocals, labelsLocals)
            NodeUpdater.setKeyHash(labelsHash, composer, setHash, composer)
            NodeUpdater.set(composer, setModifier, labelsMaterialized)
            Composables.Text("Creator folders", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                typography.getBody().copy(fontWeight = FontWeight.Medium), composer, 6, 0, 131070)
            // getCreatorFolders is read here for the path label and again just below for the
            // switch state; when it is true, the label reads "Movies/Spool/username".
            Composables.Text(if (spool.creatorFolders) "Movies/Spool/username" else "Movies/Spool", null, 0L, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, typography.getMeta(), composer, 0, 0, 131070)
            composer.endNode()
            val creatorFolders = spool.creatorFolders
            var onFoldersChange: Any? = composer.rememberedValue()
            if (onFoldersChange === emptySlot) {
                // This callback is cached the same way as the button callbacks, but it is built
                // from StatelessFunction with selector 29 and cast to (Boolean) -> Unit, because Switches.Switch takes it as the change
                // handler.
                onFoldersChange = StatelessFunction(29.toByte())
                composer.updateRememberedValue(onFoldersChange)
            }
            val onCheckedChange = onFoldersChange as (Boolean) -> Unit
            val onAccent = palette.getOnAccent()
            val accent = palette.getAccent()
            val muted = palette.getMuted()
            val surface2 = palette.getSurface2()
            val line = palette.getLine()
            // Colors.Transparent fills two of switchColors' slots, the third and the eleventh.
            val fixedColor = Colors.Transparent
            val checkedIcon = ColorSchemeLookup.fromToken(SwitchTokenValues.SelectedIconColor, composer)
            val uncheckedIcon = ColorSchemeLookup.fromToken(SwitchTokenValues.UnselectedIconColor, composer)
            // Disabled colors are theme tokens blended over the theme surface
            val checkedThumbBase = ColorSchemeLookup.fromToken(SwitchTokenValues.DisabledSelectedHandleColor, composer)
            val checkedThumbFaded = Colors.withAlpha(SwitchTokenValues.DisabledSelectedHandleOpacity, checkedThumbBase)
            val colorSchemeLocal = ColorSchemeLookup.LocalColorScheme
            // Each disabled colour takes the same two steps: Colors.withAlpha fades a themed value by a switch token's
            // opacity, then Colors.compositeOver lays the result over the surface of the ColorScheme read from
            // LocalColorScheme through composer.consume.
            val disabledCheckedThumb = Colors.compositeOver(checkedThumbFaded, (composer.consume(colorSchemeLocal) as ColorScheme).surface)
            val checkedTrackBase = ColorSchemeLookup.fromToken(SwitchTokenValues.DisabledSelectedTrackColor, composer)
            // DisabledTrackOpacity is shared by the checked track, the unchecked track and the unchecked border;
            // each thumb and icon uses its own token.
            val sharedAlpha = SwitchTokenValues.DisabledTrackOpacity
            val disabledCheckedTrack = Colors.compositeOver(Colors.withAlpha(sharedAlpha, checkedTrackBase), (composer.consume(colorSchemeLocal) as ColorScheme).surface)
            val checkedIconBase = ColorSchemeLookup.fromToken(SwitchTokenValues.DisabledSelectedIconColor, composer)
            val disabledCheckedIcon = Colors.compositeOver(Colors.withAlpha(SwitchTokenValues.DisabledSelectedIconOpacity, checkedIconBase), (composer.consume(colorSchemeLocal) as ColorScheme).surface)
            val uncheckedThumbBase = ColorSchemeLookup.fromToken(SwitchTokenValues.DisabledUnselectedHandleColor, composer)
            val disabledUncheckedThumb = Colors.compositeOver(Colors.withAlpha(SwitchTokenValues.DisabledUnselectedHandleOpacity, uncheckedThumbBase), (composer.consume(colorSchemeLocal) as ColorScheme).surface)
            val disabledUncheckedTrack = Colors.compositeOver(Colors.withAlpha(sharedAlpha, ColorSchemeLookup.fromToken(SwitchTokenValues.DisabledUnselectedTrackColor, composer)),
                (composer.consume(colorSchemeLocal) as ColorScheme).surface)
            val disabledUncheckedBorder = Colors.compositeOver(Colors.withAlpha(sharedAlpha, ColorSchemeLookup.fromToken(SwitchTokenValues.DisabledUnselectedTrackOutlineColor, composer)),
                (composer.consume(colorSchemeLocal) as ColorScheme).surface)
            val uncheckedIconBase = ColorSchemeLookup.fromToken(SwitchTokenValues.DisabledUnselectedIconColor, composer)
            val disabledUncheckedIcon = Colors.compositeOver(Colors.withAlpha(SwitchTokenValues.DisabledUnselectedIconOpacity, uncheckedIconBase), (composer.consume(colorSchemeLocal) as ColorScheme).surface)
            // switchColors receives 16 colours: eight from the local getters and token lookups, followed by
            // the eight disabled ones computed above.
            Switches.Switch(creatorFolders, onCheckedChange, null, false,
                switchColors(onAccent, accent, fixedColor, checkedIcon, muted, surface2, line, uncheckedIcon,
                    disabledCheckedThumb, disabledCheckedTrack, fixedColor, disabledCheckedIcon, disabledUncheckedThumb,
                    disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon), composer, 48)
            // This close ends the setting row; the labels column was already closed right after
            // its two texts.
            composer.endNode()
            MangledMembers.divider(null, 0.5f, palette.getLine(), composer, 48)
            Composables.Spacer(composer, modifier.height(14.dp))
            Composables.Text("Session stays on this device. Connects only to Instagram.", null, 0L, 0L, null, null, 0L, null, 0L,
                0, false, 0, 0, typography.getSmall(), composer, 6, 0, 131070)
            Composables.Spacer(composer, modifier.height(4.dp))
            Composables.Text("Spool 1.0.2", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                typography.getMeta().copy(color = palette.getFaint().color()),
                composer, 0, 0, 131070)
            // Closes the outer column opened at the start, balancing the first startReusableNode.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    fun signOut(): Unit {
        // Leaves the first parameter at its declared default, unlike switchAccount, which passes
        // true.
        Spool.INSTANCE.signOut()
        return Unit
    }

    @JvmStatic
    fun setCreatorFolders(enabled: Boolean): Unit {
        // Forwards the new switch state; sheetContent reads it back through getCreatorFolders on
        // its next run.
        Spool.INSTANCE.setFolders(enabled)
        return Unit
    }

    @JvmStatic
    fun signIn(): Unit {
        Spool.INSTANCE.startLogin()
        return Unit
    }
}
