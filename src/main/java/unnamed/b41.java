// Stands in for the row measure policy the compiled code reaches as b41.a (RowKt.rowMeasurePolicy).
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class b41 {
    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer c, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, c, changed);
    }
}
