/*
 * Click callback for one list row. Invoking it stores its MediaItem into the detail state through
 * LinkScreenKt.setSelectedItem, and LinkScreen reads that state to open the item's detail sheet.
 */
package id.spool.downloader.ui;

import id.spool.downloader.ig.MediaItem;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class SelectItemAction implements Function0 {

    final MediaItem mediaItem;
    final MutableState detailState;

    public SelectItemAction(MediaItem item, MutableState detail) {
        mediaItem = item;
        detailState = detail;
    }

    public final void select() {
        LinkScreenKt.setSelectedItem(detailState, mediaItem);
    }

    @Override
    public Object invoke() {
        select();
        return Unit.INSTANCE;
    }
}
