/*
 * Lists three media filters, each with a display label; getEntries returns the EnumEntries built
 * once from values() by enumEntries.
 */
package id.spool.downloader.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum Filter {
   ALL("All"),
   VIDEO("Videos"),
   PHOTO("Photos");

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
   private final String label;

   private Filter(String label) {
      this.label = label;
   }

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }

   public final String getLabel() {
      return this.label;
   }
}
