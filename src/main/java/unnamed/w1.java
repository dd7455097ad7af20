/*
 * No-argument callbacks without captured values, chosen by index; 0 closes the account sheet.
 */
package unnamed;

import id.spool.downloader.ui.AccountSheetKt;

import kotlin.jvm.functions.Function0;

public final class w1 implements Function0 {
    private final byte index;

    public w1(byte index) {
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return AccountSheetKt.dismissAccountSheet();
            default:
                throw new IllegalStateException(String.valueOf(index));
        }
    }
}
