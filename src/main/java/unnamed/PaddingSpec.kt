// Stands in for PaddingValues(start, top, end, bottom), whose Dp-taking JVM name Java cannot call.
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class PaddingSpec(s: Float, t: Float, e: Float, b: Float) : PaddingValues by PaddingValues(s.dp, t.dp, e.dp, b.dp)
