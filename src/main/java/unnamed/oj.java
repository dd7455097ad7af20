// Stands in for the column measure policy the compiled code reaches as oj.a (ColumnKt.columnMeasurePolicy).
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class oj {
    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer c, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, c, changed);
    }
}
