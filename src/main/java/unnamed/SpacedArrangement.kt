// Stands in for Arrangement.spacedBy(Dp, Alignment.Horizontal), whose JVM name Java cannot call.
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

class SpacedArrangement(space: Float, alignment: SpacingAlignment) :
    Arrangement.Horizontal by Arrangement.spacedBy(space.dp, alignment.horizontal)
