// Stand-in for androidx.activity's edge-to-edge apply step: sets the window up for both bar styles.
package androidx.activity;

public final class EdgeToEdgeTask implements Runnable {
    private final EdgeToEdgeImpl impl;
    private final SystemBarStyle status, nav;
    private final android.app.Activity activity;
    private final android.view.View view;

    public EdgeToEdgeTask(EdgeToEdgeImpl impl, SystemBarStyle status, SystemBarStyle nav, android.app.Activity activity, android.view.View view) {
        this.impl = impl; this.status = status; this.nav = nav; this.activity = activity; this.view = view;
    }

    public void run() {
        android.content.res.Resources r = view.getResources();
        // Only setUp runs; androidx also adjusts the cutout mode.
        impl.setUp(status, nav, activity.getWindow(), view, (Boolean) status.detectDarkMode.invoke(r), (Boolean) nav.detectDarkMode.invoke(r));
    }
}
