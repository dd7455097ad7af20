/*
 * Maps a list index to a row key. It unboxes the index, reads the item at that position from the
 * held list and applies the wrapped key function.
 */
package id.spool.downloader.ui;

import java.util.List;

import unnamed.OneArgFunction;

public final class ItemKeyFunction implements OneArgFunction {

    final OneArgFunction $key;
    final List $items;

    public ItemKeyFunction(OneArgFunction key, List items) {
        this.$key = key;
        this.$items = items;
    }

    public final Object invoke(int index) {
        return this.$key.invoke($items.get(index));
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
