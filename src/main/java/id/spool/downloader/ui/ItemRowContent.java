/*
 * Draws one row of the item list for a given index. invoke reads the MediaItem at that index from
 * the shared list and asks Spool.INSTANCE whether it is saved. It then passes the item to MediaRow
 * with two remembered callbacks: SelectItemAction to open its detail sheet and EnqueueItemAction
 * to enqueue it. A thin divider follows each row. The boxed four-argument invoke unboxes the index
 * and flags and forwards them.
 */
package id.spool.downloader.ui;

import id.spool.downloader.Spool;
import id.spool.downloader.ig.MediaItem;

import java.util.List;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import unnamed.MangledMembers;

public final class ItemRowContent implements Function4 {

    final List items;
    final MutableState detail;

    public ItemRowContent(List list, MutableState detail) {
        this.items = list;
        this.detail = detail;
    }

    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changedFlags) {
        int flags;
        // When bits 6 are clear, the composer is asked whether the scope changed, adding 4 or 2.
        // Bits 0x30 likewise get 32 or 16 from changed(index).
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(lazyItemScope) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // Worked example: changedFlags = 0 with nothing changed gives 2 | 16 = 18, and 18 & 0x93 = 18, which
        // is not 146, so execute is true.
        boolean execute = (flags & 0x93) != 146;
        if (composer.shouldExecute(execute, flags & 1)) {
            MediaItem item = (MediaItem) this.items.get(index);
            composer.startReplaceGroup(1253743675);
            boolean isSaved = Spool.INSTANCE.isSaved(item);
            boolean changed = composer.changedInstance(item);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Both callbacks are rebuilt only when changedInstance reports item changed or the slot
            // is empty, so a row keeps its callbacks across reruns.
            if (changed || rememberedValue == empty) {
                rememberedValue = new SelectItemAction(item, this.detail);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            boolean changed2 = composer.changedInstance(item);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new EnqueueItemAction(item);
                composer.updateRememberedValue(rememberedValue2);
            }
            ComponentsKt.MediaRow(item, isSaved, false, onClick, (Function0) rememberedValue2, composer, MediaItem.$stable | 384);
            MangledMembers.divider(null, 0.5F, C.INSTANCE.getLine(), composer, 48);
            composer.endReplaceGroup();
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
