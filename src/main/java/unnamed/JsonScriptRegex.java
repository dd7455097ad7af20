/*
 * Wraps a compiled Pattern, by default one capturing the body of each application/json script tag;
 * toString returns the pattern source.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class JsonScriptRegex implements Serializable {
   public final Pattern pattern;

   public JsonScriptRegex() {
      // With DOTALL the body may span lines; the lazy group stops at the first closing tag.
      Pattern compiled = Pattern.compile("<script type=\"application/json\"[^>]*>(.*?)</script>", Pattern.DOTALL);
      compiled.getClass();
      this.pattern = compiled;
   }

   public JsonScriptRegex(String regex) {
      Pattern compiled = Pattern.compile(regex);
      compiled.getClass();
      this.pattern = compiled;
   }

   @Override
   public final String toString() {
      String text = this.pattern.toString();
      text.getClass();
      return text;
   }
}
