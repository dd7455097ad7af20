// Stands in for the alignments and node setters the compiled code reaches as ho1 (Alignment, ComposeUiNode).
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

public final class ho1 {
    public static final Alignment j = Alignment.Companion.getTopStart();
    public static final Alignment.Vertical o = Alignment.Companion.getTop();
    public static final Alignment.Vertical p = Alignment.Companion.getCenterVertically();
    public static final Alignment.Vertical q = Alignment.Companion.getBottom();
    public static final Alignment.Horizontal r = Alignment.Companion.getStart();
    @SuppressWarnings("rawtypes") public static final Function2 y = ComposeUiNode.Companion.getSetModifier();
    @SuppressWarnings("rawtypes") public static final Function2 z = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    @SuppressWarnings("rawtypes") public static final Function2 A = ComposeUiNode.Companion.getSetMeasurePolicy();
    @SuppressWarnings("rawtypes") public static final Function2 B = ComposeUiNode.Companion.getSetCompositeKeyHash();
}
