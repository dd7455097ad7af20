/*
 * Holds the app palette as eleven packed colour longs, each produced once by Colors.fromArgb in the static
 * initializer and returned by its getter. T reads text and muted for its styles. ThemeKt maps
 * accent, onAccent, bg, text, surface, surface2 and line into its colour scheme, and
 * AccountSheetKt uses surface and text.
 */
package id.spool.downloader.ui;

import androidx.compose.ui.graphics.Color;
import unnamed.Colors;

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
      // literal passed to Colors.fromArgb here.
      bg = Colors.fromArgb(4279176974L);
      surface = Colors.fromArgb(4279769110L);
      surface2 = Colors.fromArgb(4280492832L);
      line = Colors.fromArgb(4281216554L);
      text = Colors.fromArgb(4294177258L);
      muted = Colors.fromArgb(4288913559L);
      faint = Colors.fromArgb(4287400062L);
      accent = Colors.fromArgb(4292473436L);
      onAccent = Colors.fromArgb(4279374858L);
      excl = Colors.fromArgb(4294938480L);
      error = Colors.fromArgb(4294933099L);
   }

   public final long getAccent() {
      return Colors.packed(accent);
   }

   public final long getBg() {
      return Colors.packed(bg);
   }

   public final long getError() {
      return Colors.packed(error);
   }

   public final long getExcl() {
      return Colors.packed(excl);
   }

   public final long getFaint() {
      return Colors.packed(faint);
   }

   public final long getLine() {
      return Colors.packed(line);
   }

   public final long getMuted() {
      return Colors.packed(muted);
   }

   public final long getOnAccent() {
      return Colors.packed(onAccent);
   }

   public final long getSurface() {
      return Colors.packed(surface);
   }

   public final long getSurface2() {
      return Colors.packed(surface2);
   }

   public final long getText() {
      return Colors.packed(text);
   }
}
