// Stand-in for androidx.activity's cached edge-to-edge implementation (EdgeToEdge.Impl).
package androidx.activity;

public final class EdgeToEdgeCache {
    public static EdgeToEdgeBase instance;
}
