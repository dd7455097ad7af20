/*
 * Stand-in for androidx.webkit.WebViewCompat and its message listener: pages post messages to the
 * app only where WebViewFeature reports WEB_MESSAGE_LISTENER, which here it never does.
 */
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

public final class WebViewCompat {
    public interface WebMessageListener {
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
                           Object replyProxy);
    }

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
                                             WebMessageListener listener) {
        throw new UnsupportedOperationException("WEB_MESSAGE_LISTENER");
    }
}
