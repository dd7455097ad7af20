/*
 * Lists three media filters, each with a display label; getEntries returns a qy built once from
 * values() by na0.r.
 */
package id.spool.downloader.ui;

import unnamed.na0;
import unnamed.qy;

enum Filter {
   ALL("All"),
   VIDEO("Videos"),
   PHOTO("Photos");

   private static final qy $ENTRIES = na0.r(values());
   private final String label;

   private Filter(String label) {
      this.label = label;
   }

   public static qy getEntries() {
      return $ENTRIES;
   }

   public final String getLabel() {
      return this.label;
   }
}
