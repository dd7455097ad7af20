// Stand-in for androidx.activity's hidden decor helper view: re-runs the edge-to-edge step on configuration change.
package androidx.activity;

public final class InsetsView extends android.view.View {
    private final Runnable task;

    public InsetsView(Runnable task, android.content.Context context) {
        super(context);
        this.task = task;
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration c) {
        super.onConfigurationChanged(c);
        task.run();
    }
}
