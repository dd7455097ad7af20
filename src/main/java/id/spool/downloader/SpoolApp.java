/*
 * Initializes the shared Spool state with the application when the process starts.
 */
package id.spool.downloader;

import android.app.Application;

public final class SpoolApp extends Application {
    public static final int $stable = 8;

    @Override
    public void onCreate() {
        super.onCreate();
        Spool.INSTANCE.init(this);
    }
}
