/*
 * Sets up edge-to-edge drawing, routes incoming intents into the shared Spool state, and shows the
 * composed UI from ComposableSingletons$MainActivityKt. onCreate styles the window before calling
 * the superclass, then handles the launch intent and installs the content. onNewIntent sends later
 * intents through the same handle path. onPause flushes cookies and onDestroy releases Web for
 * this activity.
 */
package id.spool.downloader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;

import id.spool.downloader.web.Web;

import androidx.activity.SystemBarStyle;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ContentDefaults;
import androidx.compose.ui.platform.ComposeView;
import androidx.activity.EdgeToEdgeApi30;
import androidx.activity.EdgeToEdgeApi35;
import androidx.activity.EdgeToEdgeBase;
import androidx.activity.EdgeToEdgeCache;
import androidx.activity.EdgeToEdgeImpl;
import androidx.activity.EdgeToEdgeTask;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StatelessFunction;
import androidx.activity.InsetsView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 8;

    /**
     * A "tab" extra of "browse" selects BROWSE. A SEND action with text trims it, puts it in the
     * Link input, selects LINK and calls inspect. Both checks run, so a SEND intent that also
     * carries tab=browse ends on LINK.
     */
    private final void handle(Intent intent) {
        String stringExtra;
        if (Intrinsics.areEqual(intent != null ? intent.getStringExtra("tab") : null, "browse")) {
            Spool spool = Spool.INSTANCE;
            spool.setTab(Tab.BROWSE);
        }
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SEND")) {
            String stringExtra2 = intent.getStringExtra("android.intent.extra.TEXT");
            // Returns without touching Spool when the text extra is absent. Text that trims to
            // empty is still passed on.
            if (stringExtra2 == null || (stringExtra = StringsKt.trim((CharSequence) stringExtra2).toString()) == null) {
                return;
            }
            Spool spool2 = Spool.INSTANCE;
            spool2.getLink().setInput(stringExtra);
            spool2.setTab(Tab.LINK);
            spool2.inspect();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        SystemBarStyle statusStyle = new SystemBarStyle(new StatelessFunction((byte) 15));
        SystemBarStyle navStyle = new SystemBarStyle(new StatelessFunction((byte) 15));
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        // The implementation is chosen by API level (35 and up, 30 and up, or the base one) only
        // when none is cached yet, then stored in EdgeToEdgeCache for later activities.
        EdgeToEdgeBase edgeToEdge = EdgeToEdgeCache.instance;
        if (edgeToEdge == null) {
            edgeToEdge = Build.VERSION.SDK_INT >= 35 ? new EdgeToEdgeApi35() : Build.VERSION.SDK_INT >= 30 ? new EdgeToEdgeApi30() : new EdgeToEdgeBase();
            EdgeToEdgeCache.instance = edgeToEdge;
        }
        EdgeToEdgeTask applyTask = new EdgeToEdgeTask(edgeToEdge, statusStyle, navStyle, this, decorView);
        ViewGroup viewGroup = (ViewGroup) decorView;
        // Attach a hidden helper view to the decor view unless one is already there.
        int i = 0;
        // Stops at the first child tagged with an EdgeToEdgeImpl. If the scan runs past the last
        // child, the else branch runs once, adds the helper and leaves the loop.
        while (true) {
            if (i < viewGroup.getChildCount()) {
                int next = i + 1;
                View childAt = viewGroup.getChildAt(i);
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                Object tag = childAt.getTag();
                if (tag instanceof EdgeToEdgeImpl) {
                    if (((EdgeToEdgeImpl) tag) != null) {
                        break;
                    }
                    i = next;
                } else {
                    i = next;
                }
            } else {
                Context context = viewGroup.getContext();
                InsetsView insetsView = new InsetsView(applyTask, context);
                insetsView.setTag(edgeToEdge);
                // Visibility 8 is View.GONE, so the helper takes no layout space, and with
                // setWillNotDraw it draws nothing.
                insetsView.setVisibility(8);
                insetsView.setWillNotDraw(true);
                viewGroup.addView(insetsView);
                break;
            }
        }
        applyTask.run();
        Window window = getWindow();
        window.getClass();
        edgeToEdge.applyTo(window);
        // Window styling runs before super.onCreate. handle runs after it, so Spool is updated
        // before the content is set.
        super.onCreate(bundle);
        handle(getIntent());
        Function2 content = ComposableSingletons$MainActivityKt.INSTANCE.getLambda$_1871575471$app();
        View existing = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = existing instanceof ComposeView ? (ComposeView) existing : null;
        // An existing ContentView in the content frame is reused by swapping its content. That
        // path returns early and skips the owner tags and setContentView below.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
            return;
        }
        ComposeView contentView = new ComposeView(this);
        contentView.setParentCompositionContext(null);
        contentView.setContent(content);
        // Register this activity as the view-tree owners of the decor view where none is set.
        View decorView1 = getWindow().getDecorView();
        if (ViewTreeLifecycleOwner.get(decorView1) == null) {
            decorView1.setTag(2131034216, this);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView1) == null) {
            decorView1.setTag(2131034220, this);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView1) == null) {
            decorView1.setTag(2131034219, this);
        }
        setContentView(contentView, ContentDefaults.LAYOUT_PARAMS);
    }

    @Override
    public void onDestroy() {
        Web.INSTANCE.release(this);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // getClass() here only forces a null check on the intent.
        intent.getClass();
        super.onNewIntent(intent);
        handle(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause so that cookies held in memory are written to persistent storage.
        CookieManager.getInstance().flush();
    }
}
