// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner (Android view-tree owner lookup): the owner tagged on a view or its parents.
package androidx.lifecycle;

public final class ViewTreeLifecycleOwner {
    public static Object get(android.view.View v) {
        for (Object p = v; p instanceof android.view.View; p = ((android.view.View) p).getParent()) {
            Object o = ((android.view.View) p).getTag(2131034216);
            if (o != null) return o;
        }
        return null;
    }
}
