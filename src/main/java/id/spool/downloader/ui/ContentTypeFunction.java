/*
 * Maps a list index to a content type by reading the item at that index from the held list and
 * applying the wrapped function. Paired with NullKeyFunction, every index yields null.
 */
package id.spool.downloader.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ContentTypeFunction implements Function1 {

    final Function1 contentType;
    final List items;

    public ContentTypeFunction(Function1 contentType, List items) {
        this.contentType = contentType;
        this.items = items;
    }

    public final Object invoke(int index) {
        return this.contentType.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
