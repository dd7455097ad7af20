/*
 * Stand-in for androidx.webkit.WebViewFeature, which no registry here serves. The WebView that runs
 * here (Robolectric's) runs no page script and has no dark mode, so it reports each feature unsupported.
 */
package androidx.webkit;

public final class WebViewFeature {
    public static final String ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING";
    public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
