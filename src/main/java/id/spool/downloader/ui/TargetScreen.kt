/*
 * Shows a username search field and, below it, one of four states chosen from Spool's properties:
 * a loading skeleton, an error block, the profile grid, or a list of pinned and recent targets.
 * The query text is local state, seeded once from Spool.query and handed to Spool.lookup on
 * Search, Go or a recent pick. ProfileBody builds one three-column lazy grid with full-width rows
 * for the header, sub-tab chips and an optional toolbar, followed by either highlight trays or
 * media tiles of the selected feed. Selection mode, the selected keys and the open detail item
 * live only in ProfileBody, while loading, paging and saving go through Spool.
 */
package id.spool.downloader.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.spool.downloader.Feed
import id.spool.downloader.Spool
import id.spool.downloader.SubTab
import id.spool.downloader.ig.IgError
import id.spool.downloader.ig.MediaItem

@Composable
fun TargetScreen() {
    val focus = LocalFocusManager.current
    // Seeded only on first composition, with no key, so later changes to Spool.query do not reach
    // the field; only the close button and a recents pick write it back.
    var query by remember { mutableStateOf(Spool.query) }

    Column(Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .height(52.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(C.surface),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                "@",
                Modifier.padding(start = 16.dp, end = 6.dp),
                color = C.accent,
                fontSize = 17.sp,
                fontFamily = T.mono,
            )
            Box(Modifier.weight(1f)) {
                if (query.isEmpty()) {
                    Text("username or profile link", style = T.body.copy(color = C.faint))
                }
                BasicTextField(
                    value = query,
                    onValueChange = { query = it.trim().removePrefix("@") },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = T.body.copy(fontSize = 16.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        focus.clearFocus()
                        Spool.lookup(query)
                    }),
                    singleLine = true,
                    cursorBrush = SolidColor(C.accent),
                )
            }
            // The close control appears only once a profile or a profile error exists, and it also
            // empties the local field, because that field is not bound to Spool.query.
            if (Spool.profile != null || Spool.profileError != null) {
                Box(
                    Modifier.size(44.dp).clickable {
                        query = ""
                        Spool.closeProfile()
                    },
                    contentAlignment = Alignment.Center,
                ) {
                    IconClose(C.muted, 16.dp)
                }
            }
            Box(
                Modifier
                    .padding(end = 6.dp)
                    .size(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (query.isNotBlank()) C.accent else C.surface2)
                    .clickable(enabled = query.isNotBlank()) {
                        focus.clearFocus()
                        Spool.lookup(query)
                    },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "Go",
                    color = if (query.isNotBlank()) C.onAccent else C.faint,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        when {
            // Branch order sets priority: loading hides any error or profile still held, and an
            // error hides a profile.
            Spool.profileLoading -> {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth().height(2.dp),
                    color = C.accent,
                    trackColor = C.bg,
                )
                Skeleton()
            }
            Spool.profileError != null -> ErrorBlock(
                Spool.profileError!!,
                { Spool.lookup(Spool.query) },
                "https://www.instagram.com/${Spool.query}/",
            )
            Spool.profile != null -> ProfileBody()
            else -> Recents {
                // Copying the picked name into the field keeps the text shown in sync with the
                // lookup that starts.
                query = it
                Spool.lookup(it)
            }
        }
    }
}

@Composable
internal fun Header() {
    // The non-null assertion depends on Header being reached only through ProfileBody, which the
    // when-branch above shows only while Spool.profile is set.
    val profile = Spool.profile!!
    Column(Modifier.padding(horizontal = 4.dp).padding(top = 8.dp, bottom = 14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The whole avatar, with its download badge, is a tap target that does the same thing
            // as the "Save HD photo" button below.
            Box(Modifier.clip(CircleShape).clickable { Spool.saveAvatar() }) {
                Avatar(profile.avatar, 68.dp)
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(C.accent)
                        .border(2.dp, C.bg, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    IconDown(C.onAccent, 12.dp)
                }
            }
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    profile.fullName.ifEmpty { profile.username },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = T.title.copy(fontSize = 19.sp),
                )
                Text(
                    "@${profile.username}${if (profile.isPrivate) " | private" else ""}",
                    style = T.meta.copy(fontSize = 12.sp),
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "${fmtCount(profile.posts)} posts   ${fmtCount(profile.followers)} followers",
                    style = T.small.copy(color = C.text),
                )
            }
        }
        Spacer(Modifier.height(14.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            GhostButton("Save HD photo", Modifier.weight(1f), onClick = { Spool.saveAvatar() })
            GhostButton(
                "Open in Browse",
                Modifier.weight(1f),
                onClick = { Spool.openInBrowse("https://www.instagram.com/${profile.username}/") },
            )
        }
    }
}

@Composable
internal fun SubTabs() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // One chip per SubTab entry, in declaration order. Map.getValue throws when a key is
        // missing, so Spool.feeds needs an entry for EXCLUSIVE here and for every tab that
        // ProfileBody reads.
        SubTab.entries.forEach { tab ->
            Chip(
                label = tab.label,
                selected = Spool.sub == tab,
                checked = tab == SubTab.EXCLUSIVE && Spool.feeds.getValue(tab).items.isNotEmpty(),
                onClick = { Spool.selectSub(tab) },
            )
        }
    }
}

@Composable
private fun ProfileBody() {
    val profile = Spool.profile!!
    val sub = Spool.sub
    // HIGHLIGHTS reads trayFeed, the items of an opened tray, and not the HIGHLIGHTS entry of
    // feeds; the tray list itself is drawn from Spool.trays in highlightTrays.
    val feed: Feed = if (sub == SubTab.HIGHLIGHTS) Spool.trayFeed else Spool.feeds.getValue(sub)
    // Keyed on tab, profile id and open tray, so switching any of them starts with an empty
    // selection.
    val selected = remember(sub, profile.id, Spool.openTray) { mutableStateListOf<String>() }
    // Keyed only on tab and profile, so opening or closing a tray clears the selected keys but
    // leaves selection mode on.
    var selecting by remember(sub, profile.id) { mutableStateOf(false) }
    // No keys here, so an open detail sheet stays open across tab and tray changes until it is
    // dismissed.
    var detail by remember { mutableStateOf<MediaItem?>(null) }
    val gridState = rememberLazyGridState()
    // True once the last visible cell is within six cells of the end.
    val nearEnd by remember {
        derivedStateOf {
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
            // Worked example: with 40 grid entries in total, counting the full-width header rows,
            // a last visible index of 34 gives 34 >= 34, which is true.
            last != null && last.index >= gridState.layoutInfo.totalItemsCount - 6
        }
    }

    // Restarting on nearEnd and sub makes this fire once each time nearEnd turns true or the tab
    // changes, not on every scroll frame. If a new page leaves nearEnd true, no further call
    // happens until it flips back.
    LaunchedEffect(nearEnd, sub) {
        // Only POSTS and REELS page further on scroll; the other tabs load through their own
        // calls.
        if (nearEnd && (sub == SubTab.POSTS || sub == SubTab.REELS)) {
            Spool.loadSub(sub, true)
        }
    }

    // The toolbar is hidden only on the highlight tray list, where there are no media items to
    // count, select or save.
    val showToolbar = !(sub == SubTab.HIGHLIGHTS && Spool.openTray == null)

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(12.dp, 0.dp, 12.dp, 24.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        // Header and tabs are grid rows, so they scroll away with the tiles instead of staying
        // pinned.
        full { Header() }
        full { SubTabs() }
        if (showToolbar) {
            full {
                Toolbar(
                    count = feed.items.size,
                    selecting = selecting,
                    selectedCount = selected.size,
                    onSelect = {
                        selecting = !selecting
                        selected.clear()
                    },
                    onAll = {
                        val before = selected.size
                        val total = feed.items.size
                        selected.clear()
                        if (before != total) {
                            selected.addAll(feed.items.map { it.key })
                        }
                    },
                    onSave = {
                        if (selecting) {
                            // Filtering the feed keeps the items in feed order rather than tap
                            // order. Selection mode then ends so the toolbar returns to Save all.
                            Spool.enqueue(feed.items.filter { selected.contains(it.key) })
                            selecting = false
                            selected.clear()
                        } else {
                            // toList hands Spool a copy of the list as it stands, so items paged
                            // in afterwards are not part of this batch.
                            Spool.enqueue(feed.items.toList())
                        }
                    },
                )
            }
        }
        // A highlight tab with no tray open lists the trays; with a tray open, the same tiles path
        // as the other tabs shows trayFeed.
        if (sub == SubTab.HIGHLIGHTS && Spool.openTray == null) {
            highlightTrays()
        } else {
            // Compose lazy keys must be unique, so no feed may hold two items with the same key.
            // Stable keys also keep each tile's state across paging.
            items(feed.items, key = { it.key }) { item ->
                MediaTile(
                    item = item,
                    downloaded = Spool.isSaved(item),
                    inAlbum = selecting,
                    favorite = selected.contains(item.key),
                    onLongClick = {},
                    onClick = {
                        if (selecting) {
                            // In selection mode a tap toggles the key; outside it, the tap opens
                            // the detail sheet.
                            if (selected.contains(item.key)) selected.remove(item.key) else selected.add(item.key)
                        } else {
                            detail = item
                        }
                    },
                )
            }
            if (feed.loading) {
                // Six grey squares are appended after any loaded tiles while a page is in flight.
                items(6) { Box(Modifier.aspectRatio(1f).background(C.surface)) }
            }
            feed.error?.let { error ->
                full {
                    ErrorBlock(
                        error,
                        {
                            // Reaching this branch on HIGHLIGHTS means a tray was open, so retry
                            // reopens it. The null check covers the tray having been closed before
                            // the tap.
                            if (sub == SubTab.HIGHLIGHTS) {
                                Spool.openTray?.let { Spool.openHighlight(it) }
                            } else {
                                // Clearing error and loaded first puts the feed back into its
                                // unloaded state before loadSub(sub) is called without the paging
                                // flag.
                                feed.error = null
                                feed.loaded = false
                                Spool.loadSub(sub)
                            }
                        },
                        "https://www.instagram.com/${profile.username}/",
                    )
                }
            }
            // The empty message needs a finished load with no error and no items, so it never
            // shows before the first response or alongside an error.
            if (!feed.loading && feed.error == null && feed.loaded && feed.items.isEmpty()) {
                full { EmptyFor(sub, profile.username) }
            }
        }
    }

    detail?.let { item ->
        val siblings = if (item.parentPk != null) {
            // Siblings are the items of the same feed that share this item's non-null parentPk; an
            // item without a parentPk gets an empty list.
            feed.items.filter { it.parentPk == item.parentPk }
        } else {
            emptyList()
        }
        DetailSheet(item, siblings, { detail = null }, currentComposer, 0)
    }
}

// Adds an item that spans the whole grid row.
private fun LazyGridScope.full(content: @Composable () -> Unit) {
    // maxLineSpan is 3 in these grids, given GridCells.Fixed(3), so the item takes a whole row.
    item(span = { GridItemSpan(maxLineSpan) }) { content() }
}

/**
 * This is a grid-scope builder, not a composable. It reads loading, error and loaded from the
 * HIGHLIGHTS feed, while the trays themselves come from Spool.trays.
 */
private fun LazyGridScope.highlightTrays() {
    val trays = Spool.trays
    val feed = Spool.feeds.getValue(SubTab.HIGHLIGHTS)
    if (feed.loading) {
        full {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().height(2.dp),
                color = C.accent,
                trackColor = C.bg,
            )
        }
    }
    feed.error?.let { error ->
        full {
            ErrorBlock(
                error,
                {
                    // Resetting error and loaded before loadSub(SubTab.HIGHLIGHTS) matches the
                    // retry path used for the other tabs.
                    feed.error = null
                    feed.loaded = false
                    Spool.loadSub(SubTab.HIGHLIGHTS)
                },
                "https://www.instagram.com/${Spool.profile?.username}/",
            )
        }
    }
    // "No highlights" shows only after the feed reports loaded, so an empty list while loading
    // shows only the progress bar.
    if (feed.loaded && trays.isEmpty()) {
        full { EmptyState("No highlights") }
    }
    items(trays, key = { "t${it.id}" }) { tray ->
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { Spool.openHighlight(tray) }
                .padding(vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 76dp minus 4dp of padding on each side leaves 68dp, exactly the avatar size, so the
            // cover fills the ring.
            Box(Modifier.size(76.dp).border(1.5.dp, C.line, CircleShape).padding(4.dp)) {
                Avatar(tray.cover, 68.dp)
            }
            Spacer(Modifier.height(8.dp))
            Text(
                tray.title.ifEmpty { "Highlight" },
                Modifier.padding(horizontal = 6.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = T.small.copy(color = C.text),
            )
            Text(tray.count.toString(), style = T.meta)
        }
    }
}

@Composable
private fun Toolbar(
    count: Int,
    selecting: Boolean,
    selectedCount: Int,
    onSelect: () -> Unit,
    onAll: () -> Unit,
    onSave: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 2.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back row appears only on HIGHLIGHTS with a tray open. Setting openTray to null
        // returns to the tray list and, through the selection keys in ProfileBody, clears any
        // selected items.
        val tray = Spool.openTray?.takeIf { Spool.sub == SubTab.HIGHLIGHTS }
        if (tray != null) {
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { Spool.openTray = null }
                    .padding(top = 6.dp, end = 10.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconBack(C.text, 16.dp)
                Spacer(Modifier.width(4.dp))
                Text(
                    tray.title.ifEmpty { "Highlight" },
                    maxLines = 1,
                    style = T.body.copy(fontWeight = FontWeight.SemiBold),
                )
            }
        }
        Text(
            when {
                selecting -> "$selectedCount selected"
                // An empty feed shows a blank label; the weighted text still pushes the actions to
                // the right edge.
                count <= 0 -> ""
                else -> "$count items"
            },
            Modifier.weight(1f),
            style = T.meta.copy(fontSize = 12.sp),
        )
        // All, Select and Save controls appear only when there is at least one item.
        if (count > 0) {
            if (selecting) {
                TextAction("All", onAll)
            }
            TextAction(if (selecting) "Cancel" else "Select", onSelect)
            Spacer(Modifier.width(6.dp))
            Box(
                Modifier
                    .height(36.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (selecting && selectedCount <= 0) C.surface2 else C.accent)
                    .clickable(enabled = !selecting || selectedCount > 0, onClick = onSave)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconDown(C.onAccent, 14.dp)
                    Spacer(Modifier.width(6.dp))
                    Text(
                        if (selecting) "Save" else "Save all",
                        color = C.onAccent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

@Composable
fun TextAction(label: String, onClick: () -> Unit) {
    // The 36dp height matches the save button, so the toolbar row lines up.
    Box(
        Modifier
            .height(36.dp)
            .clip(RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = C.text, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
private fun EmptyFor(tab: SubTab, username: String) {
    when (tab) {
        // Only STORIES and EXCLUSIVE get tailored messages; every other tab falls to the generic
        // text.
        SubTab.STORIES -> EmptyState("No active stories", "Stories disappear after 24 hours. Old ones may be in Highlights.")
        SubTab.EXCLUSIVE -> EmptyState(
            "No exclusive posts found",
            if (Spool.signedIn) {
                "Only subscribers see them. If you subscribe to @$username, open the Exclusive tab in Browse and save from there."
            } else {
                "Sign in with the account that subscribes to @$username."
            },
            action = {
                if (!Spool.signedIn) {
                    // The sign-in button appears only while signed out; the Browse button is
                    // offered in both cases.
                    PrimaryButton("Sign in", onClick = { Spool.startLogin() })
                }
                GhostButton(
                    "Open in Browse",
                    onClick = { Spool.openInBrowse("https://www.instagram.com/$username/") },
                )
            },
        )
        else -> EmptyState("Nothing here yet")
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Recents(onPick: (String) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp).padding(top = 12.dp)) {
        // Pins come first, and recents drop any pinned name so it appears once. For example, pins
        // [a] and recents [b, a] give [a, b].
        val targets = Spool.pins + Spool.recents.filter { !Spool.pins.contains(it) }
        if (targets.isEmpty()) {
            EmptyState("Pick a creator", "Enter a username to see their posts, reels, stories, highlights and exclusive content.")
        } else {
            SectionLabel("Targets")
            Spacer(Modifier.height(10.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                targets.forEach { name ->
                    Chip(
                        label = "@$name",
                        selected = false,
                        checked = Spool.pins.contains(name),
                        onLongClick = { Spool.togglePin(name) },
                        onClick = { onPick(name) },
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Text("Long press to pin.", style = T.small.copy(color = C.faint))
        }
        // Signed-out users get a sign-in card; signed-in users get a link that opens the following
        // feed in Browse.
        if (!Spool.signedIn) {
            Spacer(Modifier.height(28.dp))
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .border(1.dp, C.line, RoundedCornerShape(14.dp))
                    .padding(16.dp),
            ) {
                Text("Exclusive content", style = T.body.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(4.dp))
                Text(
                    "Sign in with the Instagram account that subscribes. Private accounts you follow work too.",
                    style = T.small,
                )
                Spacer(Modifier.height(12.dp))
                PrimaryButton("Sign in with Instagram", onClick = { Spool.startLogin() })
            }
        } else {
            Spacer(Modifier.height(28.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(C.surface)
                    .clickable { Spool.openInBrowse("https://www.instagram.com/?variant=following") }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(Modifier.weight(1f)) {
                    Text("Following feed", style = T.body.copy(fontWeight = FontWeight.SemiBold))
                    Text(
                        "Newest posts from accounts you follow and subscribe to. Save from Browse.",
                        style = T.small,
                    )
                }
                // The back icon turned around serves as a forward arrow.
                Box(Modifier.rotate(180f)) {
                    IconBack(C.muted, 16.dp)
                }
            }
        }
    }
}

@Composable
fun ErrorBlock(
    error: IgError,
    onRetry: (() -> Unit)?,
    browseUrl: String?,
) {
    // when used as an expression must cover every IgError.Type, so adding a type means adding a
    // title here. NOT_FOUND, EMPTY and NETWORK prefer the error's own message.
    val title = when (error.type) {
        IgError.Type.LOGIN -> "Sign in to see this"
        IgError.Type.NOT_FOUND -> error.message ?: "Not found"
        IgError.Type.RATE_LIMIT -> "Instagram asked to slow down"
        IgError.Type.CHALLENGE -> "Instagram wants a security check"
        IgError.Type.EMPTY -> error.message ?: "Nothing here"
        IgError.Type.NETWORK -> error.message ?: "Could not load"
    }
    // Only LOGIN, RATE_LIMIT and CHALLENGE carry a hint; other types show the title alone.
    val hint = when (error.type) {
        IgError.Type.LOGIN -> "Private, follower-only and exclusive media need your Instagram session."
        IgError.Type.RATE_LIMIT -> "Wait a few minutes, then try again."
        IgError.Type.CHALLENGE -> "Open Instagram in Browse and finish the check."
        else -> null
    }
    EmptyState(
        title,
        hint,
        action = {
            if (error.type == IgError.Type.LOGIN && !Spool.signedIn) {
                PrimaryButton("Sign in", onClick = { Spool.startLogin() })
            } else if (onRetry != null) {
                PrimaryButton("Try again", onClick = { onRetry() })
            }
            if (browseUrl != null) {
                GhostButton("Open in Browse", onClick = { Spool.openInBrowse(browseUrl) })
            }
        },
    )
}

@Composable
private fun Skeleton() = LazyVerticalGrid(
    columns = GridCells.Fixed(3),
    modifier = Modifier.padding(horizontal = 12.dp, vertical = 70.dp),
    verticalArrangement = Arrangement.spacedBy(3.dp),
    horizontalArrangement = Arrangement.spacedBy(3.dp),
    userScrollEnabled = false,
) { items(9) { Box(Modifier.aspectRatio(1f).background(C.surface)) } }
