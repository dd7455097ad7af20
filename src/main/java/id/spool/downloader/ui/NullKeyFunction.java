/*
 * Returns null for any argument; buildItems uses its single instance as every row's content type.
 */
package id.spool.downloader.ui;

import kotlin.jvm.functions.Function1;

public final class NullKeyFunction implements Function1 {

    public static final NullKeyFunction INSTANCE = new NullKeyFunction();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
