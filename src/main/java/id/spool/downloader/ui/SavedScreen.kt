/*
 * Shows the app's saved media files as a filterable three-column thumbnail grid, with a bottom
 * sheet for acting on one file. SavedScreen asks Spool to refresh its saved list when it enters
 * composition. Each time it runs, it reads Spool.saved and derives the owner ranking and the
 * visible list from the current type and owner filters, then draws the chips, a summary line and
 * the grid. Tapping a tile puts that file into the sheet state, which brings up SavedSheet, and
 * long-pressing opens the file directly. SavedSheet offers open, share and a two-tap delete, and
 * closes by clearing that state through onDismiss.
 */
package id.spool.downloader.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.spool.downloader.Spool
import id.spool.downloader.dl.Saved

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavedScreen() {
    val ctx = LocalContext.current
    // Type filter, starting at ALL; it only changes through the chips below.
    var filter by remember { mutableStateOf(Filter.ALL) }
    // Selected owner; null means files from every owner are shown.
    var owner by remember { mutableStateOf<String?>(null) }
    // The file whose bottom sheet is showing; null means no sheet.
    var sheet by remember { mutableStateOf<Saved?>(null) }
    // Keyed on Unit, so the refresh runs once when the screen enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { Spool.refreshSaved() }

    // Builds an ACTION_VIEW intent carrying the file's uri and mime type, grants the chosen app
    // read access to that uri, and always goes through a chooser; if startActivity throws,
    // runCatching turns the failure into a toast instead of a crash.
    fun open(s: Saved) {
        val v = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(s.uri), s.mime)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        runCatching { ctx.startActivity(Intent.createChooser(v, null)) }
            .onFailure { Spool.toast("No app can open this file") }
    }

    // Both the owner ranking and the visible list are derived from this one read; files with a
    // null owner count toward no owner, and for owners a, b, a the ranking is [a, b].
    val all = Spool.saved
    // owners ordered by how many files each has
    val owners = all.mapNotNull { it.owner }.groupingBy { it }.eachCount()
        .entries.sortedByDescending { it.value }.map { it.key }
    // An owner whose chip is gone can no longer be cleared, so it stops filtering.
    if (owner != null && (owners.size < 2 || owner !in owners)) owner = null
    // With the VIDEO filter, (true == it.video) keeps videos; any other non-ALL filter makes the
    // left side false and keeps only non-videos. The owner test applies on top, so a type and an
    // owner can narrow the list together.
    val shown = all.filter {
        (filter == Filter.ALL || (filter == Filter.VIDEO) == it.video) &&
            (owner == null || it.owner == owner)
    }

    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // One chip per Filter entry; tapping a chip only selects it, so some type filter is
            // always active.
            Filter.entries.forEach { f ->
                Chip(f.label, filter == f, onClick = { filter = f })
            }
            // owner filter, only when files come from more than one owner
            if (owners.size > 1) {
                // Thin vertical divider separating the type chips from the owner chips.
                Box(Modifier.width(1.dp).height(36.dp).background(C.line))
                // Tapping the selected owner clears it and tapping another owner switches to it.
                owners.forEach { o -> Chip("@$o", owner == o, onClick = { owner = if (owner == o) null else o }) }
            }
        }
        // Tells "no files at all" apart from "filters exclude everything"; only the first case
        // shows the hint about where files are stored.
        if (shown.isEmpty()) {
            EmptyState(
                text = if (all.isEmpty()) "Nothing saved yet" else "No matches",
                hint = if (all.isEmpty()) "Saved files go to Movies/Spool and Pictures/Spool, so your gallery and Reel see them too." else null,
            )
        } else {
            // Counts and sizes only the filtered files, not the whole saved list.
            val totalSize = shown.sumOf { it.size }
            Text(
                "${shown.size} files | ${fmtSize(totalSize)}",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                style = T.meta.copy(fontSize = 12.sp),
            )
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 24.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // Items are keyed by uri so tiles keep their identity as the list changes; Compose
                // lazy grids reject duplicate keys, so each saved uri must be unique.
                items(shown, key = { it.uri }) { s ->
                    Box(
                        Modifier
                            .aspectRatio(0.8f)
                            .clip(RoundedCornerShape(6.dp))
                            .combinedClickable(
                                onClick = { sheet = s },
                                onLongClick = { open(s) },
                            ),
                    ) {
                        RemoteImage(s.uri, Modifier.fillMaxSize(), 300, true)
                        Row(
                            Modifier.align(Alignment.TopStart).padding(5.dp),
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                        ) {
                            // Badges stack at the top-left corner over the thumbnail.
                            if (s.video) Badge("VIDEO")
                            if (s.exclusive) Badge("EXCL", C.onAccent, C.excl)
                        }
                        // Translucent strip along the bottom edge; the dimensions text takes the
                        // spare width through weight(1f), so the size text on the right stays
                        // whole.
                        Row(
                            Modifier.align(Alignment.BottomStart)
                                .fillMaxWidth()
                                .background(Color(0x990F0F0E))
                                .padding(horizontal = 5.dp, vertical = 3.dp),
                        ) {
                            Text(
                                dims(s.width, s.height),
                                Modifier.weight(1f),
                                maxLines = 1,
                                style = T.meta.copy(color = C.text, fontSize = 9.sp),
                            )
                            Text(
                                fmtSize(s.size),
                                maxLines = 1,
                                style = T.meta.copy(fontSize = 9.sp),
                            )
                        }
                    }
                }
            }
        }
    }

    // The sheet is composed only while sheet is non-null; its onOpen reuses the screen's open()
    // for the same file.
    sheet?.let { s ->
        SavedSheet(s, onOpen = { open(s) }, onDismiss = { sheet = null })
    }
}

/**
 * Modal sheet for one saved file: a thumbnail with type and flag badges, dimensions, size, format,
 * owner and name, then Open, Share and Delete actions. Each action ends by calling onDismiss,
 * which closes the sheet, except the first Delete tap.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SavedSheet(saved: Saved, onOpen: () -> Unit, onDismiss: () -> Unit) {
    val ctx = LocalContext.current
    // Lives only as long as the sheet is composed, so every newly opened sheet starts back at the
    // plain "Delete" label.
    var confirmDel by remember { mutableStateOf(false) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = C.surface,
        contentColor = C.text,
    ) {
        Column(Modifier.padding(horizontal = 20.dp).padding(bottom = 20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RemoteImage(
                    saved.uri,
                    Modifier.width(84.dp).aspectRatio(0.8f).clip(RoundedCornerShape(8.dp)),
                    300,
                    true,
                    ContentScale.Crop,
                )
                Spacer(Modifier.width(14.dp))
                Column(Modifier.weight(1f)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The VIDEO or PHOTO badge always appears; ORIG, DASH and EXCL appear only
                        // when the matching flag is set.
                        Badge(if (saved.video) "VIDEO" else "PHOTO", C.text, C.surface2)
                        if (saved.original) Badge("ORIG", C.onAccent, C.accent)
                        if (saved.remuxed) Badge("DASH", C.text, C.surface2)
                        if (saved.exclusive) Badge("EXCL", C.onAccent, C.excl)
                    }
                    Spacer(Modifier.height(6.dp))
                    Text(
                        dims(saved.width, saved.height),
                        color = C.text,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = T.mono,
                    )
                    // The format is the part of the mime type after the slash, uppercased
                    // ("video/mp4" gives "MP4"); the owner part is added only when the owner is
                    // non-null.
                    Text(
                        "${fmtSize(saved.size)} | ${saved.mime.substringAfter('/').uppercase()}" +
                            (saved.owner?.let { " | @$it" } ?: ""),
                        style = T.meta,
                    )
                    Text(
                        saved.name,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = T.meta.copy(color = C.faint),
                    )
                }
            }
            Spacer(Modifier.height(18.dp))
            // Dismisses right after onOpen, so the sheet closes even if no app could open the file
            // and a toast was shown.
            PrimaryButton("Open", Modifier.fillMaxWidth()) { onOpen(); onDismiss() }
            Spacer(Modifier.height(10.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                GhostButton("Share", Modifier.weight(1f)) {
                    // Shares the file as an EXTRA_STREAM of its own mime type, with read access
                    // granted; any Throwable from startActivity is swallowed, and the sheet closes
                    // either way.
                    try {
                        ctx.startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_SEND).apply {
                                    type = saved.mime
                                    putExtra(Intent.EXTRA_STREAM, Uri.parse(saved.uri))
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }, null,
                            ),
                        )
                    } catch (e: Throwable) {
                        // nothing can handle the share; just close the sheet
                    }
                    onDismiss()
                }
                GhostButton(
                    if (confirmDel) "Tap again to delete" else "Delete",
                    Modifier.weight(1f),
                    C.error,
                ) {
                    // The first tap only arms the button and changes its label; the second tap
                    // deletes through Spool and closes the sheet.
                    if (confirmDel) { Spool.deleteSaved(saved); onDismiss() }
                    else confirmDel = true
                }
            }
        }
    }
}
