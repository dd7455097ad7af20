// Stand-in for androidx.activity.compose's default content layout params (setContent).
package androidx.activity.compose;

public final class ContentDefaults {
    public static final android.view.ViewGroup.LayoutParams LAYOUT_PARAMS = new android.view.ViewGroup.LayoutParams(-2, -2);
}
