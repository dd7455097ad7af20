// Stand-in for androidx.activity's internal EdgeToEdgeApi35: API 35+ window setup.
package androidx.activity;

public class EdgeToEdgeApi35 extends EdgeToEdgeApi30 {
}
