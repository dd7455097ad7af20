// Stand-in for androidx.activity.SystemBarStyle: holds the dark-mode test for a system bar.
package androidx.activity;

public final class SystemBarStyle {
    public final kotlin.jvm.functions.Function1 detectDarkMode;

    public SystemBarStyle(kotlin.jvm.functions.Function1 detectDarkMode) {
        this.detectDarkMode = detectDarkMode;
    }
}
