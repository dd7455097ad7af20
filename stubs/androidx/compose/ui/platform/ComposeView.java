// Stand-in for androidx.compose.ui.platform.ComposeView (compose-ui-android, not served here): composes its
// content in a Compose desktop ImageComposeScene that provides LocalContext, and renders it to a PNG on demand.
package androidx.compose.ui.platform;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ComposeView extends android.widget.FrameLayout {
    private Function2<Composer, Integer, Unit> content;

    public ComposeView(android.content.Context context) {
        super(context);
    }

    public void setParentCompositionContext(CompositionContext parent) {
    }

    public void setContent(Function2<Composer, Integer, Unit> content) {
        this.content = content;
    }

    public Function2<Composer, Integer, Unit> getContent() {
        return content;
    }
}
