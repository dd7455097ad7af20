/*
 * Draws the app shell as Compose UI, reading shared state from Spool (current tab, account,
 * running job, sheet flag, toast stream) and writing user actions back to it. Root stacks the top
 * bar, the screen for the current tab with a toast overlay, the job strip and the bottom nav in
 * one column, and puts the account sheet over everything. Tapping a nav item sets Spool.tab and
 * tapping the account pill sets Spool.accountSheet; Root reads both on recomposition. Toasts
 * arrive as a flow collected once for as long as Root stays composed.
 */
package id.spool.downloader

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.spool.downloader.ui.AccountSheetKt.AccountSheet
import id.spool.downloader.ui.Avatar
import id.spool.downloader.ui.BrowseScreen
import id.spool.downloader.ui.C
import id.spool.downloader.ui.LinkScreenKt.LinkScreen
import id.spool.downloader.ui.SavedScreen
import id.spool.downloader.ui.T
import id.spool.downloader.ui.TargetScreen
import id.spool.downloader.ui.TextAction
import kotlinx.coroutines.delay

// Root

/**
 * Root layout. Top bar holds the masthead and the account pill; content area
 * renders the active tab; the job strip sits above the bottom nav while a
 * download is running. Toasts float over the bottom of the content area.
 */
@Composable
internal fun Root() {
    // The message currently on screen; null hides the overlay.
    var toast by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so collection starts once when Root enters composition and is cancelled when
    // it leaves. Because the collect body suspends in delay, the next toast is not taken until the
    // current one has been shown for the full wait.
    LaunchedEffect(Unit) {
        Spool.toasts.collect {
            toast = it
            // Display time for each toast, in milliseconds.
            delay(2600)
            // Only clear if no newer toast replaced this one meanwhile.
            if (toast == it) toast = null
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(C.bg)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding()
        ) {
            TopBar()
            // weight(1f) gives the tab content whatever height the top bar, job strip and nav
            // leave, so the strip appearing shrinks the content instead of covering it.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Every Tab entry needs a branch here, because BottomNav lists all entries and a
                // tab with no branch would render nothing.
                when (Spool.tab) {
                    Tab.LINK -> LinkScreen(currentComposer, 0)
                    Tab.BROWSE -> BrowseScreen()
                    Tab.SAVED -> SavedScreen()
                    Tab.TARGET -> TargetScreen()
                }
                // Placed after the screen in the same Box so it draws on top of it, pinned to the
                // bottom centre.
                androidx.compose.animation.AnimatedVisibility(
                    visible = toast != null,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // The elvis only applies during the exit fade, when toast has already been
                    // reset to null.
                    Text(
                        text = toast ?: "",
                        color = C.bg,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(C.text)
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
            }
            // Declared after the weighted box, so the strip and nav keep their own heights at the
            // bottom of the column.
            JobStrip()
            BottomNav()
        }
        // Drawn last in the outer Box, so the sheet covers the whole column, bars included; the
        // account pill in TopBar sets the flag that shows it.
        if (Spool.accountSheet) AccountSheet(currentComposer, 0)
    }
}

// Top bar

@Composable
private fun TopBar() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 20.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Wordmark with slightly tightened letter spacing.
        Text(
            text = "spool",
            color = C.text,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = (-0.8).sp,
        )
        // Small accent dot beside the wordmark, pushed 8dp down so it sits near the text baseline.
        Box(
            modifier = Modifier
                .padding(start = 3.dp, top = 8.dp)
                .size(6.dp)
                .clip(CircleShape)
                .background(C.accent)
        )
        Spacer(Modifier.weight(1f))
        // Read once per composition; null means signed out, which shows "Sign in" in the accent
        // colour.
        val account = Spool.account
        Row(
            modifier = Modifier
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(C.surface)
                .clickable { Spool.accountSheet = true }
                .padding(start = if (account?.avatar != null) 4.dp else 14.dp, end = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (account?.avatar != null) {
                Avatar(account.avatar, 32.dp)
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = if (account != null) "@${account.username}" else "Sign in",
                color = if (account != null) C.text else C.accent,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.widthIn(max = 170.dp),
            )
        }
    }
}

// Job strip + bottom nav

@Composable
private fun JobStrip() {
    val job = Spool.job
    // The whole strip slides in and out with job.active.
    AnimatedVisibility(visible = job.active) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(C.surface)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .background(C.surface2)
            ) {
                // Fraction of the whole batch: finished items plus the clamped progress of the
                // current one, over the total. Example: total 4, done 1, progress 0.5 gives (0.5 +
                // 1) / 4 = 0.375. A total of 0 gives 0 and avoids dividing by zero.
                val frac = if (job.total == 0) 0f
                else ((job.progress.coerceIn(0f, 1f) + job.done.toFloat()) / job.total).coerceIn(0f, 1f)
                Box(
                    modifier = Modifier
                        .fillMaxWidth(frac)
                        .height(2.dp)
                        .background(C.accent)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 6.dp)
                    .height(44.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Saving ${minOf(job.done + 1, job.total)} of ${job.total}",
                    style = T.body.copy(fontSize = 13.sp, fontWeight = FontWeight.Medium),
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = job.label + "  " + (job.progress * 100).toInt() + "%",
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    style = T.meta,
                )
                // Stop only calls Spool.cancelJobs(); the strip stays until job.active becomes
                // false.
                TextAction("Stop") { Spool.cancelJobs() }
            }
        }
    }
}

/**
 * One equal-width item per Tab entry, in declaration order; tapping sets Spool.tab, which Root
 * reads to choose the screen.
 */
@Composable
private fun BottomNav() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(C.bg)
            .border(0.5.dp, C.line)
            .navigationBarsPadding()
            .height(60.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Tab.entries.forEach { t ->
            val active = Spool.tab == t
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { Spool.tab = t },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = t.label,
                    color = if (active) C.text else C.muted,
                    fontSize = 14.sp,
                    fontWeight = if (active) FontWeight.Bold else FontWeight.Medium,
                )
                Spacer(Modifier.height(5.dp))
                // The underline keeps its 3dp height even when inactive (zero width, transparent),
                // so every item has the same height and labels do not shift when the active tab
                // changes.
                Box(
                    modifier = Modifier
                        .size(width = if (active) 18.dp else 0.dp, height = 3.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(if (active) C.accent else Color.Transparent)
                )
            }
        }
    }
}
