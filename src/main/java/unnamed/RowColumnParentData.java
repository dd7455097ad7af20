/*
 * Holds a weight, a fill flag and an optional cross-axis alignment, compared field by field, with
 * a hash built from the same fields.
 */
package unnamed;

import androidx.compose.foundation.layout.CrossAxisAlignment;
import kotlin.jvm.internal.Intrinsics;

public final class RowColumnParentData {
   public float weight = 0.0F;
   public boolean fill = true;
   public CrossAxisAlignment crossAxisAlignment = null;

   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RowColumnParentData) {
            RowColumnParentData data = (RowColumnParentData) other;
            // Float.compare treats NaN as equal to NaN but 0.0F and -0.0F as different, so a
            // weight that differs only in the sign of zero makes two instances unequal.
            if (!(Float.compare(this.weight, data.weight) == 0) || this.fill != data.fill || !Intrinsics.areEqual(this.crossAxisAlignment, data.crossAxisAlignment)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      int result = (Float.hashCode(this.weight) * 31 + Boolean.hashCode(this.fill)) * 31;
      CrossAxisAlignment alignment = this.crossAxisAlignment;
      int alignmentHash;
      if (alignment == null) {
         alignmentHash = 0;
      } else {
         alignmentHash = alignment.hashCode();
      }

      // A null alignment adds 0, and the sum is multiplied by 31 once more.
      return (result + alignmentHash) * 31;
   }

   public final String toString() {
      return "RowColumnParentData(weight=" + this.weight + ", fill=" + this.fill + ", crossAxisAlignment=" + this.crossAxisAlignment + ", flowLayoutData=null)";
   }
}
