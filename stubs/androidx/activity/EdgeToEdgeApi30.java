// Stand-in for androidx.activity's internal EdgeToEdgeApi30: API 30+ window setup.
package androidx.activity;

public class EdgeToEdgeApi30 extends EdgeToEdgeBase {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, android.view.Window window, android.view.View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
        // Ignores styles and dark flags, unlike androidx, which applies them.
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);
    }
}
