/*
 * Defines the shared text styles as hi1 values built once in the static initializer, plus mono
 * taken from he1.c. Title and body take C's text colour, and small, label and meta take C's muted
 * colour. Badge passes 0L, so it takes no colour from C.
 */
package id.spool.downloader.ui;

import unnamed.he1;
import unnamed.hi1;
import unnamed.s40;
import unnamed.t20;
import unnamed.t40;

public final class T {
   public static final int $stable = 0;
   public static final T INSTANCE = new T();
   private static final s40 mono;
   private static final hi1 title;
   private static final hi1 body;
   private static final hi1 small;
   private static final hi1 label;
   private static final hi1 meta;
   private static final hi1 badge;

   private T() {
   }

   public final hi1 getBadge() {
      return badge;
   }

   public final hi1 getBody() {
      return body;
   }

   public final hi1 getLabel() {
      return label;
   }

   public final hi1 getMeta() {
      return meta;
   }

   public final s40 getMono() {
      return mono;
   }

   public final hi1 getSmall() {
      return small;
   }

   public final hi1 getTitle() {
      return title;
   }

   static {
      mono = he1.c;
      // The values passed through t40.v shrink from 22 for title to 10 for badge. Only body and
      // small pass a second t40.v value, 21 and 18, where the others pass 0L.
      title = new hi1(C.INSTANCE.getText_0d7_KjU(), t40.v(22), t20.i, t40.u(-0.3), 0, 0L, 16777080);
      body = new hi1(C.INSTANCE.getText_0d7_KjU(), t40.v(15), null, 0L, 0, t40.v(21), 16646140);
      small = new hi1(C.INSTANCE.getMuted_0d7_KjU(), t40.v(13), null, 0L, 0, t40.v(18), 16646140);
      label = new hi1(C.INSTANCE.getMuted_0d7_KjU(), t40.v(12), t20.h, t40.u(0.6), 0, 0L, 16777080);
      meta = new hi1(C.INSTANCE.getMuted_0d7_KjU(), t40.v(11), null, t40.u(0.2), 0, 0L, 16777052);
      badge = new hi1(0L, t40.v(10), t20.j, t40.u(0.4), 0, 0L, 16777049);
   }
}
