/*
 * Holds the app palette as eleven packed colour longs, each produced once by uk1.e in the static
 * initializer and returned by its getter. T reads text and muted for its styles. ThemeKt maps
 * accent, onAccent, bg, text, surface, surface2 and line into its colour scheme, and
 * AccountSheetKt uses surface and text.
 */
package id.spool.downloader.ui;

import androidx.compose.ui.graphics.Color;
import unnamed.uk1;

public final class C {
   public static final int $stable = 0;
   public static final C INSTANCE = new C();
   public static final Color bg;
   public static final Color surface;
   public static final Color surface2;
   public static final Color line;
   public static final Color text;
   public static final Color muted;
   public static final Color faint;
   public static final Color accent;
   public static final Color onAccent;
   public static final Color excl;
   public static final Color error;

   private C() {
   }

   static {
      // The getters only return these stored fields, so changing a colour means changing the
      // literal passed to uk1.e here.
      bg = uk1.e(4279176974L);
      surface = uk1.e(4279769110L);
      surface2 = uk1.e(4280492832L);
      line = uk1.e(4281216554L);
      text = uk1.e(4294177258L);
      muted = uk1.e(4288913559L);
      faint = uk1.e(4287400062L);
      accent = uk1.e(4292473436L);
      onAccent = uk1.e(4279374858L);
      excl = uk1.e(4294938480L);
      error = uk1.e(4294933099L);
   }

   public final long getAccent_0d7_KjU() {
      return uk1.v(accent);
   }

   public final long getBg_0d7_KjU() {
      return uk1.v(bg);
   }

   public final long getError_0d7_KjU() {
      return uk1.v(error);
   }

   public final long getExcl_0d7_KjU() {
      return uk1.v(excl);
   }

   public final long getFaint_0d7_KjU() {
      return uk1.v(faint);
   }

   public final long getLine_0d7_KjU() {
      return uk1.v(line);
   }

   public final long getMuted_0d7_KjU() {
      return uk1.v(muted);
   }

   public final long getOnAccent_0d7_KjU() {
      return uk1.v(onAccent);
   }

   public final long getSurface_0d7_KjU() {
      return uk1.v(surface);
   }

   public final long getSurface2_0d7_KjU() {
      return uk1.v(surface2);
   }

   public final long getText_0d7_KjU() {
      return uk1.v(text);
   }
}
