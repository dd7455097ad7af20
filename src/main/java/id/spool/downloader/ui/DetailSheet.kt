/*
 * Builds the detail view for one MediaItem: a preview image, badges, its dimensions and download
 * size, a format and owner line, a note on how the file is saved, and buttons to save it, save the
 * whole list or open it in Browse. DetailSheet prepares a size loader that asks IgClient for
 * content lengths and feeds the result into sizeState. It then hands item, isSaved, list and
 * sizeState to detailSheetContent through a lambda. The click handlers pass work to Spool and call
 * the same onDismiss callback. The save handlers dismiss after enqueueing, but the Browse handler
 * dismisses first.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package id.spool.downloader.ui

import id.spool.downloader.Spool
import id.spool.downloader.ig.IgClient
import id.spool.downloader.ig.Kind
import id.spool.downloader.ig.MediaItem
import unnamed.*
import androidx.compose.runtime.State
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import unnamed.ProduceStateRunner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.Alignment

fun DetailSheet(item: MediaItem, list: List<MediaItem>, onDismiss: () -> Unit, comp: Composer, changed: Int) {
    comp.startRestartGroup(-1139576432)
    var dirty = changed
    // Each argument gets its own slot in dirty: item in bits 1-3, list in bits 4-6, onDismiss in
    // bits 7-9. A slot already set in changed is kept as it is. Otherwise comp.changedInstance or comp.changed (chosen
    // by bit 8 or 0x40 for item and list) picks the higher value (4, 32, 256) or the lower one (2,
    // 16, 128).
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) comp.changedInstance(item) else comp.changed(item)) 4 else 2) or changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (if ((changed and 0x40) == 0) comp.changedInstance(list) else comp.changed(list)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (comp.changed(onDismiss)) 256 else 128
    }
    // 146 is 128+16+2. So when all three checks gave their lower values and bit 0 is clear, the
    // second argument is false and the code falls through to comp.skipToGroupEnd.
    if (comp.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val key = item.key
        // True when the item slot holds 4, or when bit 8 is set and comp.changed(item) reports true.
        val itemChanged = (dirty and 0xe) == 4 || (dirty and 8) != 0 && comp.changed(item)
        var producer = comp.rememberedValue()
        val empty = Composer.Empty
        // A new loader is built only when itemChanged is true or comp.rememberedValue returned Composer.Empty; otherwise
        // the one stored through comp.updateRememberedValue is reused.
        if (itemChanged || producer === empty) {
            // Asks the server for the size of what would be downloaded; stays -1 until known.
            val loadSize: suspend (ProduceStateScope<Any?>) -> Unit = { scope ->
                scope.value = withContext(Dispatchers.IO) {
                    if (item.kind == Kind.PHOTO) {
                        // The !! here and in the other branches means image, dash or progressive
                        // must be non-null for the kind that selects it.
                        IgClient.INSTANCE.contentLength(item.image!!.url)
                    } else if (item.useDash) {
                        var length = IgClient.INSTANCE.contentLength(item.dash!!.video.url)
                        // Video and audio are separate tracks; an unknown audio size counts as 0.
                        if (length >= 0L) {
                            var audioLength = 0L
                            val audio = item.dash.audio
                            if (audio != null) {
                                val measured = IgClient.INSTANCE.contentLength(audio.url)
                                if (measured >= 0L) {
                                    audioLength = measured
                                }
                            }
                            length += audioLength
                        }
                        length
                    } else {
                        IgClient.INSTANCE.contentLength(item.progressive!!.url)
                    }
                }
            }
            producer = loadSize
            comp.updateRememberedValue(producer)
        }
        val sizeProducer = producer as Function2<*, *, *>
        var sizeHolder = comp.rememberedValue()
        // The holder is created only when comp.rememberedValue returns Composer.Empty, so unlike the loader it does not
        // depend on item.
        if (sizeHolder === empty) {
            sizeHolder = mutableStateOf(-1L)
            comp.updateRememberedValue(sizeHolder)
        }
        val sizeState = sizeHolder as MutableState<Any?>
        val producerChanged = comp.changed(sizeProducer)
        var effect = comp.rememberedValue()
        // The effect is rebuilt whenever the producer changes, so each new loader gets a new ProduceStateRunner
        // wrapping it and sizeState.
        if (producerChanged || effect === empty) {
            effect = ProduceStateRunner(sizeProducer, sizeState, null, 1.toByte())
            comp.updateRememberedValue(effect)
        }
        Composables.LaunchedEffect(comp, effect as Function2<*, *, *>, key)
        // Read once per composition. The content uses it for the button label, for whether the
        // button is enabled, and for whether the icon is drawn.
        val isSaved = Spool.INSTANCE.isSaved(item)
        val colors = C.INSTANCE
        Composables.ModalBottomSheet(
            onDismiss, null, null, 0f, false, null, colors.getSurface(), colors.getText(), 0L, null,
            null, null,
            Composables.rememberComposableLambda(
                -1327967630,
                { columnScope: ColumnScope, comp: Composer, contentChanged: Int ->
                    detailSheetContent(
                        item, isSaved, onDismiss, list, sizeState, columnScope, comp, contentChanged
                    )
                },
                comp
            ),
            comp, (dirty shr 6) and 0xe
        )
    } else {
        comp.skipToGroupEnd()
    }
    val endScope = comp.endRestartGroup()
    if (endScope != null) {
        // The lambda re-enters DetailSheet with the same three arguments and passes changed with
        // bit 0 set through ChangedFlags.updateChangedFlags.
        endScope.updateScope { recomposer: Composer, _: Int ->
            DetailSheet(item, list, onDismiss, recomposer, ChangedFlags.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * The state value is read as a Number, so any numeric type stored there becomes a Long.
 */
private fun sizeOf(sizeState: State<Any?>): Long = (sizeState.value as Number).toLong()

private fun detailSheetContent(
    item: MediaItem,
    isSaved: Boolean,
    onDismiss: () -> Unit,
    list: List<MediaItem>,
    sizeState: MutableState<Any?>,
    columnScope: ColumnScope,
    comp: Composer,
    changed: Int
): Unit {
    // The value equals 16 only when bit 4 is set and bit 0 is clear; in that case comp.skipToGroupEnd replaces
    // the whole body.
    if (comp.shouldExecute((changed and 0x11) != 16, changed and 1)) {
        val modifier = Modifier
        val columnModifier = modifier.padding(horizontal = 20.dp).padding(bottom = 20.dp)
        val columnPolicy = Layouts.columnMeasurePolicy(Arrangement.Top, Alignment.Start, comp, 0)
        val columnHash = comp.compoundKeyHash.hashCode()
        val columnLocals = comp.currentCompositionLocalMap
        val columnMaterialized = comp.materialize(columnModifier)
        // The column, box, badge row and info row all use the same opening. First comes comp.startReusableNode.
        // Then comp.createNode(factory) runs when comp.inserting is true and comp.useNode otherwise. Finally each ComposeUiNode
        // setter passes its value to NodeUpdater.set, and a comp.endNode() closes the node.
        comp.startReusableNode()
        val factory = ComposeUiNodes.Constructor
        if (comp.inserting) {
            comp.createNode(factory)
        } else {
            comp.useNode()
        }
        val setMeasurePolicy = ComposeUiNodes.SetMeasurePolicy
        NodeUpdater.set(comp, setMeasurePolicy, columnPolicy)
        val setLocals = ComposeUiNodes.SetResolvedCompositionLocals
        NodeUpdater.set(comp, setLocals, columnLocals)
        val setHash = ComposeUiNodes.SetCompositeKeyHash
        NodeUpdater.set(comp, setHash, columnHash)
        NodeUpdater.commitKeyHash(comp)
        val setModifier = ComposeUiNodes.SetModifier
        NodeUpdater.set(comp, setModifier, columnMaterialized)

        // The ratio is only computed when both dimensions are positive, which avoids dividing by
        // zero. A 1080x1350 item gives 0.8, which is coerced into 0.56 to 1.6; otherwise a
        // fixed 0.8 is used.
        val aspect = if (item.width > 0 && item.height > 0)
            (item.width.toFloat() / item.height).coerceIn(0.56f, 1.6f) else 0.8f

        val boxModifier = modifier.fillMaxWidth(1f).heightIn(max = 340.dp)
        val boxPolicy = Layouts.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val boxHash = comp.compoundKeyHash.hashCode()
        val boxLocals = comp.currentCompositionLocalMap
        val boxMaterialized = comp.materialize(boxModifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(factory)
        } else {
            comp.useNode()
        }
        NodeUpdater.set(comp, setMeasurePolicy, boxPolicy)
        NodeUpdater.set(comp, setLocals, boxLocals)
        NodeUpdater.setKeyHash(boxHash, comp, setHash, comp)
        NodeUpdater.set(comp, setModifier, boxMaterialized)
        // Falls back to item.thumb when the item has no image.
        val imageUrl = item.image?.url ?: item.thumb
        RemoteImage(
            imageUrl, modifier.heightIn(max = 340.dp).aspectRatio(aspect).clip(RoundedCornerShape(10.dp)), 720, false, ContentScale.Crop, comp,
            24960, 8
        )
        // Closes the box opened for the preview.
        comp.endNode()

        Composables.Spacer(comp, modifier.height(16.dp))
        val badgeRowPolicy = Layouts.rowMeasurePolicy(Arrangement.spacedBy(5.dp), Alignment.Top, comp, 6)
        val badgeRowHash = comp.compoundKeyHash.hashCode()
        val badgeRowLocals = comp.currentCompositionLocalMap
        val badgeRowMaterialized = comp.materialize(modifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(factory)
        } else {
            comp.useNode()
        }
        NodeUpdater.set(comp, setMeasurePolicy, badgeRowPolicy)
        NodeUpdater.set(comp, setLocals, badgeRowLocals)
        NodeUpdater.setKeyHash(badgeRowHash, comp, setHash, comp)
        NodeUpdater.set(comp, setModifier, badgeRowMaterialized)
        val colors = C.INSTANCE
        // Badges go in this order: the kind badge, EXCL, ORIG, then the position counter. Each
        // optional badge calls comp.startReplaceGroup with its own number in both branches, so the shared
        // comp.endReplaceGroup() after it follows either path.
        Badge(badgeOf(item), colors.getText(), colors.getSurface2(), comp, 0, 0)
        if (item.exclusive) {
            comp.startReplaceGroup(-1012947955)
            Badge("EXCL", colors.getOnAccent(), colors.getExcl(), comp, 6, 0)
        } else {
            comp.startReplaceGroup(-1336583818)
        }
        comp.endReplaceGroup()
        if (item.isOriginal) {
            comp.startReplaceGroup(-1012945777)
            Badge("ORIG", colors.getOnAccent(), colors.getAccent(), comp, 6, 0)
        } else {
            comp.startReplaceGroup(-1336514378)
        }
        comp.endReplaceGroup()
        if (item.count > 1) {
            comp.startReplaceGroup(-1012943550)
            // The counter is one-based: index 0 of count 3 reads "1/3".
            Badge(
                "${item.index + 1}/${item.count}", colors.getText(), colors.getSurface2(), comp,
                0, 0
            )
        } else {
            comp.startReplaceGroup(-1336427082)
        }
        comp.endReplaceGroup()
        comp.endNode()

        Composables.Spacer(comp, modifier.height(10.dp))
        val infoRowPolicy = Layouts.rowMeasurePolicy(Arrangement.Start, Alignment.Bottom, comp, 48)
        val infoRowHash = comp.compoundKeyHash.hashCode()
        val infoRowLocals = comp.currentCompositionLocalMap
        val infoRowMaterialized = comp.materialize(modifier)
        comp.startReusableNode()
        if (comp.inserting) {
            comp.createNode(factory)
        } else {
            comp.useNode()
        }
        NodeUpdater.set(comp, setMeasurePolicy, infoRowPolicy)
        NodeUpdater.set(comp, setLocals, infoRowLocals)
        NodeUpdater.setKeyHash(infoRowHash, comp, setHash, comp)
        NodeUpdater.set(comp, setModifier, infoRowMaterialized)
        val typography = T.INSTANCE
        Composables.Text(
            dims(item.width, item.height), null, colors.getText(), 24.sp, FontWeight.SemiBold, typography.mono, 0L,
            null, 0L, 0, false, 0, 0, null, comp, 1597440, 0, 261930
        )
        Composables.Spacer(comp, modifier.padding(start = 10.dp))
        // Only a positive size is formatted. Both 0 and the initial -1 show an empty string.
        val sizeText = if (sizeOf(sizeState) > 0L) {
            fmtSize(sizeOf(sizeState))
        } else {
            sizeOf(sizeState)
            ""
        }
        val metaStyle = typography.meta.copy(fontSize = 13.sp)
        Composables.Text(
            sizeText, modifier.padding(bottom = 3.dp), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, metaStyle,
            comp, 48, 0, 131068
        )
        comp.endNode()

        val format = formatOf(item)
        val owner = item.owner
        // With owner "abc" the line reads format followed by " | @abc"; with no owner it is the
        // format alone.
        Composables.Text(
            format + (if (owner != null) " | @" + owner else ""), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
            0, 0, typography.meta.copy(fontSize = 12.sp), comp, 0, 0, 131070
        )
        Composables.Spacer(comp, modifier.height(8.dp))
        Composables.Text(
            if (item.kind == Kind.PHOTO) "Saved byte for byte. No re-compression."
            else if (item.useDash) "Best video and audio tracks, joined without re-encoding."
            else "The MP4 file as Instagram serves it. No re-encoding.",
            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, typography.small, comp, 0, 0, 131070
        )
        Composables.Spacer(comp, modifier.height(18.dp))

        // Once the item is saved, the button reads "Saved" and is disabled.
        val saveLabel = if (isSaved) "Saved" else "Save original"
        val saveModifier = modifier.fillMaxWidth(1f)
        val enabled = !isSaved
        val icon = Composables.rememberComposableLambda(
            856721198,
            { iconComposer: Composer, iconChanged: Int -> primaryLabel(isSaved, iconComposer, iconChanged) },
            comp
        )
        // Using or rather than || makes both checks run every time. The callback is rebuilt when
        // either reports true or nothing is stored yet.
        val saveChanged = comp.changed(item) or comp.changedInstance(onDismiss)
        var onSave = comp.rememberedValue()
        val empty = Composer.Empty
        if (saveChanged || onSave === empty) {
            onSave = { onDownloadItemClick(item, onDismiss) }
            comp.updateRememberedValue(onSave)
        }
        PrimaryButton(saveLabel, saveModifier, enabled, icon, onSave as () -> Unit, comp, 3120, 0)

        // Counts the entries in list that Spool does not report as saved.
        val unsaved = ArrayList<MediaItem>()
        for (entry in list) {
            if (!Spool.INSTANCE.isSaved(entry)) {
                unsaved.add(entry)
            }
        }
        // For a list of 3 with 2 already saved, one entry is unsaved and the button is hidden. The
        // label still uses list.size, not the unsaved count.
        if (list.size > 1 && unsaved.size > 1) {
            comp.startReplaceGroup(407343521)
            Composables.Spacer(comp, modifier.height(10.dp))
            val saveAllLabel = "Save all " + list.size
            val saveAllModifier = modifier.fillMaxWidth(1f)
            val saveAllChanged = comp.changed(list) or comp.changedInstance(onDismiss)
            var onSaveAll = comp.rememberedValue()
            if (saveAllChanged || onSaveAll === empty) {
                onSaveAll = { onDownloadAllClick(list, onDismiss) }
                comp.updateRememberedValue(onSaveAll)
            }
            GhostButton(saveAllLabel, saveAllModifier, 0L, onSaveAll as () -> Unit, comp, 48, 4)
            comp.endReplaceGroup()
        } else {
            comp.startReplaceGroup(407521306)
            comp.endReplaceGroup()
        }

        // Shown only when the item has a code, since the Browse address is built from it.
        if (item.code != null) {
            comp.startReplaceGroup(407560862)
            Composables.Spacer(comp, modifier.height(10.dp))
            val browseModifier = modifier.fillMaxWidth(1f)
            val muted = C.INSTANCE.getMuted()
            val browseChanged = comp.changedInstance(onDismiss) or comp.changed(item)
            var onBrowse = comp.rememberedValue()
            if (browseChanged || onBrowse === empty) {
                onBrowse = { onOpenInBrowseClick(onDismiss, item) }
                comp.updateRememberedValue(onBrowse)
            }
            GhostButton("Open in Browse", browseModifier, muted, onBrowse as () -> Unit, comp, 54, 0)
            comp.endReplaceGroup()
        } else {
            comp.startReplaceGroup(407772282)
            comp.endReplaceGroup()
        }
        // Closes the outer column.
        comp.endNode()
    } else {
        comp.skipToGroupEnd()
    }
    return Unit
}

private fun primaryLabel(isSaved: Boolean, comp: Composer, changed: Int): Unit {
    // When (changed and 3) equals 2, comp.skipToGroupEnd runs and no icon is built.
    if (comp.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (!isSaved) {
            comp.startReplaceGroup(-1324649086)
            IconDown(C.INSTANCE.getOnAccent(), 0f, comp, 0, 2)
        } else {
            comp.startReplaceGroup(1885570516)
        }
        comp.endReplaceGroup()
    } else {
        comp.skipToGroupEnd()
    }
    return Unit
}

private fun onDownloadItemClick(item: MediaItem, onDismiss: () -> Unit): Unit {
    // Enqueues before dismissing, so the item is handed to Spool even if dismissing tears down
    // this view.
    Spool.INSTANCE.enqueue(listOf(item))
    onDismiss.invoke()
    return Unit
}

private fun onDownloadAllClick(list: List<MediaItem>, onDismiss: () -> Unit): Unit {
    // Passes the full list as given to enqueue, then dismisses.
    Spool.INSTANCE.enqueue(list)
    onDismiss.invoke()
    return Unit
}

private fun onOpenInBrowseClick(onDismiss: () -> Unit, item: MediaItem): Unit {
    // Dismisses first, then asks Spool to open the post page built from item.code.
    onDismiss.invoke()
    Spool.INSTANCE.openInBrowse("https://www.instagram.com/p/" + item.code + "/")
    return Unit
}
