/*
 * Maps a list index to a row key. It unboxes the index, reads the item at that position from the
 * held list and applies the wrapped key function.
 */
package id.spool.downloader.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ItemKeyFunction implements Function1 {

    final Function1 key;
    final List items;

    public ItemKeyFunction(Function1 key, List items) {
        this.key = key;
        this.items = items;
    }

    public final Object invoke(int index) {
        return this.key.invoke(items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
