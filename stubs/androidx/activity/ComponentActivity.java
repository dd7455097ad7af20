// Stand-in for androidx.activity.ComponentActivity (AndroidX activity, not served here): the base Activity.
package androidx.activity;

public class ComponentActivity extends android.app.Activity {
}
