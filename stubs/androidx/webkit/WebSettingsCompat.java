/*
 * Stand-in for androidx.webkit.WebSettingsCompat: the one setting the app turns on is only called
 * where WebViewFeature says it is supported, which here it never is.
 */
package androidx.webkit;

import android.webkit.WebSettings;

public final class WebSettingsCompat {
    public static void setAlgorithmicDarkeningAllowed(WebSettings settings, boolean allow) {
        throw new UnsupportedOperationException("ALGORITHMIC_DARKENING");
    }
}
