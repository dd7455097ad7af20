/*
 * Compose building blocks for the downloader screens: a cached image loader, buttons, chips,
 * badges, canvas-drawn icons, and the list row and grid tile that present one MediaItem. MediaRow
 * and MediaTile pass the item's fields through badgeOf, formatOf and dims into Badge and Text, and
 * fetch thumbnails through RemoteImage, which reads from Thumbs. Each icon draws its points as
 * fractions of the canvas width, so one shape scales to any size. The number formatters at the end
 * are plain functions with no Compose state.
 */
package id.spool.downloader.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.spool.downloader.ig.Kind
import id.spool.downloader.ig.MediaItem
import id.spool.downloader.ig.Source

/** Thumbnail scaled to [target]: memory cache first, then a local source or the network. */
@Composable
fun RemoteImage(
    url: String?, modifier: Modifier = Modifier, target: Int = 360, local: Boolean = false,
    contentScale: ContentScale = ContentScale.Crop
) {
    // Synchronous lookup under a key made of the url and the size, e.g. "…#200" for avatars, so
    // one url cached at 200 and at 300 gives two separate entries; a hit is shown on the first
    // frame with no async wait.
    val cached = url?.let { Thumbs.cached("$it#$target") }
    // produceState is keyed on url and target, so the producer starts again when either one
    // changes; it first drops the previous url's bitmap for this one's cache entry and loads only
    // on a miss, so a cache hit never triggers a second fetch.
    val img by produceState(initialValue = cached, url, target) {
        value = cached
        if (url != null && value == null) {
            // local selects the Thumbs.local path instead of the network load; either result is
            // written into the produced state and recomposes the Box below.
            value = if (local) Thumbs.local(url, target) else Thumbs.load(url, target)
        }
    }
    // The background is always drawn, so the box shows a plain surface until a bitmap arrives or
    // if none ever does.
    Box(modifier.background(C.surface2)) {
        // The delegated state is copied into a local val so the null check can smart-cast it for
        // Image.
        val bitmap = img
        if (bitmap != null) {
            Image(bitmap, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = contentScale)
        }
    }
}

@Composable
fun Avatar(url: String?, size: Dp, modifier: Modifier = Modifier) {
    // Size is applied before the circular clip so the clip matches the final bounds; avatars
    // always request a 200 thumbnail, whatever their dp size.
    RemoteImage(url, modifier.size(size).clip(CircleShape), 200)
}

@Composable
fun Badge(text: String, fg: Color = C.text, bg: Color = Color(0xCC0F0F0E)) {
    // Clipping before background rounds the fill; the default background is partly transparent so
    // the badge stays readable over thumbnails.
    Text(
        text,
        modifier = Modifier.clip(RoundedCornerShape(4.dp)).background(bg)
            .padding(horizontal = 5.dp, vertical = 2.dp),
        style = T.badge.copy(color = fg)
    )
}

@Composable
fun GhostButton(
    label: String,
    modifier: Modifier = Modifier,
    color: Color = C.text,
    onClick: () -> Unit
) {
    // The clip comes before clickable so the press ripple stays inside the rounded border;
    // heightIn keeps at least a 44dp touch target even for short labels.
    Box(
        modifier.heightIn(min = 44.dp).clip(RoundedCornerShape(12.dp))
            .border(1.dp, C.line, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
fun SectionLabel(label: String, modifier: Modifier = Modifier) {
    Text(label.uppercase(), modifier = modifier, style = T.label)
}

@Composable
fun EmptyState(text: String, hint: String? = null, modifier: Modifier = Modifier, action: @Composable () -> Unit = {}) {
    // The action slot is placed in a Row with 10dp gaps, so several buttons passed in sit side by
    // side; with the default empty lambda only the spacers remain.
    Column(
        modifier.fillMaxWidth().padding(horizontal = 28.dp, vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text, textAlign = TextAlign.Center, style = T.body.copy(fontWeight = FontWeight.SemiBold))
        if (hint != null) { Spacer(Modifier.height(6.dp)); Text(hint, textAlign = TextAlign.Center, style = T.small) }
        Spacer(Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            action()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Chip(label: String, selected: Boolean, modifier: Modifier = Modifier, checked: Boolean = false, onLongClick: (() -> Unit)? = null, onClick: () -> Unit) {
    // Selection swaps the colours: the chip fills with the text colour and the label takes the
    // background colour. A null onLongClick leaves the chip with a plain tap only.
    Row(
        modifier.height(36.dp).clip(RoundedCornerShape(18.dp))
            .background(if (selected) C.text else C.surface)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // checked is separate from selected, so a chip can show the dot either way.
        if (checked) {
            // Small accent dot before the label.
            Box(Modifier.size(6.dp).clip(CircleShape).background(C.accent))
            Spacer(Modifier.width(7.dp))
        }
        Text(
            label, color = if (selected) C.bg else C.text, fontSize = 13.sp,
            fontWeight = FontWeight.Medium, maxLines = 1
        )
    }
}

@Composable
fun IconBack(color: Color = C.text, size: Dp = 18.dp) {
    Canvas(Modifier.size(size)) {
        // Only the width is read because Modifier.size gives a square canvas; y coordinates also
        // scale by w. The stroke is 11% of the width, about 2dp at the default 18dp.
        val w = this.size.width
        // Chevron pointing left.
        val path = Path().apply {
            // The chevron runs from the upper right to the tip at 30% across and half height, then
            // back to the lower right.
            moveTo(0.62f * w, 0.18f * w)
            lineTo(0.3f * w, w / 2f)
            lineTo(0.62f * w, 0.82f * w)
        }
        drawPath(path, color, style = Stroke(w * 0.11f, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
}

@Composable
fun IconCheck(color: Color = C.text, size: Dp = 18.dp) {
    Canvas(Modifier.size(size)) {
        val w = this.size.width
        val path = Path().apply {
            // A short leg goes down to the bottom at 42% across, then a long leg rises to the
            // upper right, making a check mark.
            moveTo(0.18f * w, 0.52f * w)
            lineTo(0.42f * w, 0.75f * w)
            lineTo(0.84f * w, 0.28f * w)
        }
        drawPath(path, color, style = Stroke(w * 0.11f, cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
}

@Composable
fun IconClose(color: Color = C.text, size: Dp = 18.dp) {
    Canvas(Modifier.size(size)) {
        val w = this.size.width
        // Both diagonals run between 22% and 78% of the width, crossing at the centre to form an
        // X.
        val near = 0.22f * w
        val far = 0.78f * w
        val strokeWidth = w * 0.1f
        drawLine(color, Offset(near, near), Offset(far, far), strokeWidth, StrokeCap.Round)
        drawLine(color, Offset(far, near), Offset(near, far), strokeWidth, StrokeCap.Round)
    }
}

@Composable
fun IconDown(color: Color = C.text, size: Dp = 18.dp) {
    Canvas(Modifier.size(size)) {
        val w = this.size.width
        val strokeWidth = w * 0.1f
        val stroke = Stroke(strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
        val mid = w / 2f
        // Arrow shaft, arrow head, then the base line.
        drawLine(color, Offset(mid, 0.12f * w), Offset(mid, 0.66f * w), strokeWidth, StrokeCap.Round)
        val headY = 0.44f * w
        val path = Path().apply {
            moveTo(0.27f * w, headY)
            lineTo(mid, 0.67f * w)
            lineTo(0.73f * w, headY)
        }
        drawPath(path, color, style = stroke)
        val baseY = 0.88f * w
        drawLine(color, Offset(0.18f * w, baseY), Offset(w * 0.82f, baseY), strokeWidth, StrokeCap.Round)
    }
}

@Composable
fun IconPlay(color: Color = Color.White, size: Dp = 14.dp) {
    Canvas(Modifier.size(size)) {
        val w = this.size.width
        val left = 0.22f * w
        val path = Path().apply {
            moveTo(left, 0.12f * w)
            lineTo(0.9f * w, w / 2f)
            lineTo(left, w * 0.88f)
            // close() ends the triangle and drawPath with no stroke style fills it, giving a solid
            // play triangle.
            close()
        }
        drawPath(path, color)
    }
}

/**
 * For photos the extension is read from the url path with the query removed and lower-cased, e.g.
 * "a.PNG?x=1" gives "PNG"; a missing url or an unknown extension falls back to "JPG".
 */
fun formatOf(item: MediaItem): String = if (item.kind == Kind.PHOTO) {
    val u = item.image?.url ?: ""
    val path = u.substringBefore('?').lowercase()
    when {
        path.endsWith(".webp") -> "WEBP"
        path.endsWith(".heic") -> "HEIC"
        path.endsWith(".png") -> "PNG"
        else -> "JPG"
    }
} else if (item.useDash) {
    // Any non-photo item is labelled MP4; DASH items also say whether a separate audio track
    // exists.
    if (item.dash?.audio != null) "MP4 | DASH video + audio" else "MP4 | DASH video"
} else "MP4"

/** One media row: 64x80 thumb, badges, dims and format | owner, download button. */
@Composable
fun MediaRow(item: MediaItem, saved: Boolean, queued: Boolean, onClick: () -> Unit, onDownload: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A video thumbnail gets a dark circular play marker centred over the image.
        Box(Modifier.size(64.dp, 80.dp).clip(RoundedCornerShape(6.dp))) {
            RemoteImage(item.thumb, Modifier.fillMaxSize(), 200)
            if (item.kind == Kind.VIDEO) {
                Box(
                    Modifier.align(Alignment.Center).size(24.dp).clip(CircleShape).background(Color(0x99000000)),
                    contentAlignment = Alignment.Center
                ) {
                    IconPlay(size = 10.dp)
                }
            }
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the leftover width, so the download button stays
        // fixed at the right edge.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Badge(badgeOf(item), C.text, C.surface2)
                if (item.exclusive) Badge("EXCL", C.onAccent, C.excl)
                if (item.isOriginal) Badge("ORIG", C.onAccent, C.accent)
                // The index is shown 1-based, e.g. index 2 of 5 reads "3/5"; single items get no
                // counter.
                if (item.count > 1) Badge("${item.index + 1}/${item.count}", C.text, C.surface2)
            }
            Spacer(Modifier.height(6.dp))
            Text(dims(item.width, item.height), style = T.meta.copy(color = C.text, fontSize = 13.sp))
            // The owner is added as " | @name" only when present; one line with an ellipsis keeps
            // long names from wrapping.
            Text(
                formatOf(item) + (item.owner?.let { " | @$it" } ?: ""),
                overflow = TextOverflow.Ellipsis, maxLines = 1, style = T.meta
            )
        }
        // The button stops responding once the item is saved or queued; the icon follows the same
        // order: check for saved, an ellipsis while queued, otherwise the download arrow.
        Box(
            Modifier.size(48.dp).clip(CircleShape).background(if (saved) C.surface2 else C.accent)
                .clickable(enabled = !saved && !queued, onClick = onDownload),
            contentAlignment = Alignment.Center
        ) {
            if (saved) IconCheck(C.accent)
            else if (queued) Text("\u2026", color = C.onAccent, fontWeight = FontWeight.Bold)
            else IconDown(C.onAccent)
        }
    }
}

/** Grid tile: thumbnail with badge, count and dims overlays, plus a selection marker. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MediaTile(item: MediaItem, downloaded: Boolean, inAlbum: Boolean, favorite: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // An aspect ratio of 0.8 makes the tile four wide by five high; favourites also get an accent
    // border through then().
    Box(
        Modifier.aspectRatio(0.8f).clip(RoundedCornerShape(6.dp))
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .then(if (favorite) Modifier.border(2.dp, C.accent, RoundedCornerShape(6.dp)) else Modifier)
    ) {
        RemoteImage(item.thumb, Modifier.fillMaxSize(), 300)
        Row(Modifier.align(Alignment.TopStart).padding(5.dp), horizontalArrangement = Arrangement.spacedBy(3.dp)) {
            // Plain post photos carry no type badge; every other source, and any video, shows its
            // label.
            if (item.source != Source.POST || item.kind == Kind.VIDEO) Badge(badgeOf(item))
            if (item.exclusive) Badge("EXCL", C.onAccent, C.excl)
        }
        if (item.count > 1) {
            Box(Modifier.align(Alignment.TopEnd).padding(5.dp)) {
                Badge("${item.index + 1}/${item.count}")
            }
        }
        Row(
            Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color(0x990F0F0E))
                .padding(horizontal = 5.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (item.kind == Kind.VIDEO) {
                IconPlay(size = 9.dp)
                Spacer(Modifier.width(4.dp))
            }
            // An unknown width leaves the text empty rather than showing the "size ?" placeholder
            // from dims.
            Text(
                if (item.width > 0) dims(item.width, item.height) else "", maxLines = 1,
                style = T.meta.copy(color = C.text, fontSize = 9.sp)
            )
            // The weighted spacer pushes the downloaded check to the right end of the bar.
            Spacer(Modifier.weight(1f))
            if (downloaded) IconCheck(C.accent, 12.dp)
        }
        // In album mode the tile shows a selection circle: filled with a check when favourite,
        // otherwise a hollow white ring.
        if (inAlbum) {
            Box(
                Modifier.align(Alignment.TopEnd).padding(6.dp).size(22.dp).clip(CircleShape)
                    .background(if (favorite) C.accent else Color(0x88000000))
                    .border(1.5.dp, if (favorite) C.accent else Color.White, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                if (favorite) IconCheck(C.onAccent, 14.dp)
            }
        }
    }
}

/** Button with optional leading icon. */
@Composable
fun PrimaryButton(label: String, modifier: Modifier = Modifier, enabled: Boolean = true, icon: (@Composable () -> Unit)? = null, onClick: () -> Unit) {
    Row(
        modifier.heightIn(min = 48.dp).clip(RoundedCornerShape(12.dp))
            .background(if (enabled) C.accent else C.surface2)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp gap is added only when an icon exists, so a text-only button stays centred.
        icon?.invoke()
        if (icon != null) Spacer(Modifier.width(8.dp))
        Text(
            label, color = if (enabled) C.onAccent else C.faint, fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Numbers from one million get one decimal with "M", with ".0" dropped, e.g. 2,000,000 gives "2M"
 * and 1,240,000 gives "1.2M"; from 10,000 the same is done with "K", so 15,000 gives "15K";
 * smaller values are grouped, e.g. "9,999". String.format uses the default locale.
 */
fun fmtCount(n: Long): String = when {
    n >= 1_000_000 -> String.format("%.1fM", n / 1.0e6).replace(".0M", "M")
    n >= 10_000 -> String.format("%.1fK", n / 1.0e3).replace(".0K", "K")
    else -> String.format("%,d", n)
}

/**
 * Units are binary: 1,572,864 bytes gives "1.5 MB". Under 1 MiB the KB count is floored but never
 * below 1, so 500 bytes reads "1 KB"; zero or negative sizes give an empty string.
 */
fun fmtSize(bytes: Long): String = when {
    bytes <= 0 -> ""
    bytes >= 1_073_741_824L -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
    bytes >= 1_048_576L -> String.format("%.1f MB", bytes / (1024.0 * 1024.0))
    else -> String.format("%d KB", (bytes / 1024).coerceAtLeast(1))
}

/**
 * Both sides must be positive, otherwise the text is "size ?"; the separator is the multiplication
 * sign, e.g. "1080×1350".
 */
fun dims(w: Int, h: Int): String = if (w > 0 && h > 0) "$w\u00d7$h" else "size ?"

/**
 * Each source maps to a short label; only posts split further by kind, and avatars are labelled
 * "HD".
 */
fun badgeOf(item: MediaItem): String = when (item.source) {
    Source.STORY -> "STORY"
    Source.HIGHLIGHT -> "HL"
    Source.AVATAR -> "HD"
    Source.REEL -> "REEL"
    Source.STREAM -> "STREAM"
    Source.POST -> if (item.kind == Kind.VIDEO) "VIDEO" else "PHOTO"
}
