/*
 * Click callback for one list row. Invoking it stores its MediaItem into the detail state through
 * LinkScreenKt.setSelectedItem, and LinkScreen reads that state to open the item's detail sheet.
 */
package id.spool.downloader.ui;

import id.spool.downloader.ig.MediaItem;

import unnamed.MutableValueState;
import unnamed.NoArgFunction;
import unnamed.UnitResult;

final class SelectItemAction implements NoArgFunction {

    final MediaItem $m;
    final MutableValueState $detail$delegate;

    public SelectItemAction(MediaItem item, MutableValueState detail) {
        $m = item;
        $detail$delegate = detail;
    }

    public final void invoke_2() {
        LinkScreenKt.setSelectedItem($detail$delegate, $m);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return UnitResult.INSTANCE;
    }
}
