// Stand-in for androidx.activity's internal EdgeToEdgeImpl (edge-to-edge window setup).
package androidx.activity;

public interface EdgeToEdgeImpl {
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, android.view.Window window, android.view.View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    void applyTo(android.view.Window window);
}
