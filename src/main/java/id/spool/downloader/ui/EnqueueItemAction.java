/*
 * Per-row enqueue callback. Invoking it passes a one-element list holding its MediaItem to
 * Spool.INSTANCE.enqueue, the same method Save all uses for the whole list.
 */
package id.spool.downloader.ui;

import id.spool.downloader.Spool;
import id.spool.downloader.ig.MediaItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

final class EnqueueItemAction implements Function0 {

    final MediaItem mediaItem;

    public EnqueueItemAction(MediaItem item) {
        mediaItem = item;
    }

    public final void enqueue() {
        Spool.INSTANCE.enqueue(CollectionsKt.listOf(mediaItem));
    }

    @Override
    public Object invoke() {
        enqueue();
        return Unit.INSTANCE;
    }
}
