// Stands in for the alignment that Arrangement.spacedBy places its children by (index 0: start).
package unnamed

import androidx.compose.ui.Alignment

class SpacingAlignment(i: Byte) {
    val horizontal: Alignment.Horizontal = Alignment.Start
}
