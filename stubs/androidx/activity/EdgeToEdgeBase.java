// Stand-in for androidx.activity's internal EdgeToEdgeBase: draws behind the system bars.
package androidx.activity;

public class EdgeToEdgeBase implements EdgeToEdgeImpl {
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, android.view.Window window, android.view.View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // androidx's base setUp is empty; this stub sets layout flags.
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public void applyTo(android.view.Window window) {
    }
}
