// Stands in for the layout node factory the compiled code reaches as gd0.W (ComposeUiNode.Constructor).
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

public final class gd0 {
    public static final kotlin.jvm.functions.Function0<ComposeUiNode> W = ComposeUiNode.Companion.getConstructor();
}
