/*
 * Maps a list index to a content type by reading the item at that index from the held list and
 * applying the wrapped function. Paired with NullKeyFunction, every index yields null.
 */
package id.spool.downloader.ui;

import java.util.List;

import unnamed.OneArgFunction;

public final class ContentTypeFunction implements OneArgFunction {

    final OneArgFunction $contentType;
    final List $items;

    public ContentTypeFunction(OneArgFunction contentType, List items) {
        this.$contentType = contentType;
        this.$items = items;
    }

    public final Object invoke(int index) {
        return this.$contentType.invoke($items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
