/*
 * Defines the shared text styles as TextStyle values built once in the static initializer, plus mono
 * taken from FontFamily.Monospace. Title and body take C's text colour, and small, label and meta take C's muted
 * colour. Badge passes 0L, so it takes no colour from C.
 */
package id.spool.downloader.ui;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import unnamed.TextStyles;

public final class T {
   public static final int $stable = 0;
   public static final T INSTANCE = new T();
   public static final FontFamily mono;
   public static final TextStyle title;
   public static final TextStyle body;
   public static final TextStyle small;
   public static final TextStyle label;
   public static final TextStyle meta;
   public static final TextStyle badge;

   private T() {
   }

   public final TextStyle getBadge() {
      return badge;
   }

   public final TextStyle getBody() {
      return body;
   }

   public final TextStyle getLabel() {
      return label;
   }

   public final TextStyle getMeta() {
      return meta;
   }

   public final FontFamily getMono() {
      return mono;
   }

   public final TextStyle getSmall() {
      return small;
   }

   public final TextStyle getTitle() {
      return title;
   }

   static {
      mono = FontFamily.Companion.getMonospace();
      // The values passed through TextUnitKt.getSp shrink from 22 for title to 10 for badge. Only body and
      // small pass a second TextUnitKt.getSp value, 21 and 18, where the others pass 0L.
      title = TextStyles.textStyle(C.INSTANCE.getText(), TextUnitKt.getSp(22), FontWeight.Companion.getSemiBold(), TextUnitKt.getSp(-0.3), 0, 0L, 16777080);
      body = TextStyles.textStyle(C.INSTANCE.getText(), TextUnitKt.getSp(15), null, 0L, 0, TextUnitKt.getSp(21), 16646140);
      small = TextStyles.textStyle(C.INSTANCE.getMuted(), TextUnitKt.getSp(13), null, 0L, 0, TextUnitKt.getSp(18), 16646140);
      label = TextStyles.textStyle(C.INSTANCE.getMuted(), TextUnitKt.getSp(12), FontWeight.Companion.getMedium(), TextUnitKt.getSp(0.6), 0, 0L, 16777080);
      meta = TextStyles.textStyle(C.INSTANCE.getMuted(), TextUnitKt.getSp(11), null, TextUnitKt.getSp(0.2), 0, 0L, 16777052);
      badge = TextStyles.textStyle(0L, TextUnitKt.getSp(10), FontWeight.Companion.getBold(), TextUnitKt.getSp(0.4), 0, 0L, 16777049);
   }
}
