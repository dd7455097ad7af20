/*
 * Stands in for the row weight the compiled code reaches as d41.g: Modifier.weight(weight) in a row.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class d41 {
    public static Modifier g(float weight) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, true);
    }
}
