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

    final MediaItem $m;
    final MutableState $detail$delegate;

    public SelectItemAction(MediaItem item, MutableState detail) {
        $m = item;
        $detail$delegate = detail;
    }

    public final void invoke_2() {
        LinkScreenKt.setSelectedItem($detail$delegate, $m);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
