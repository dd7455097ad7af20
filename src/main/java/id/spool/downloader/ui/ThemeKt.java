/*
 * Wraps content in the app theme. SpoolTheme builds a 48-argument colour scheme that mixes C's
 * palette with DarkColors values and hands it, together with the content, to MaterialTheme. A restart callback
 * holding the content and the original changed value is stored on the scope, and
 * recomposeSpoolTheme re-enters with bit 0 set.
 */
package id.spool.downloader.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.CapturedRecomposeLambda;
import unnamed.ColorSchemes;
import unnamed.DarkColors;

public final class ThemeKt {
   public static final void SpoolTheme(Function2 content, Composer composer, int changed) {
      content.getClass();
      composer.startRestartGroup(-546869447);
      int dirty;
      // The composer is asked about content only when bits 1 and 2 of changed are both clear. If changed(content)
      // returns true it ORs in 4, otherwise 2. With changed 0 and changed(content) false, dirty is 2, so (dirty &
      // 3) != 2 is false.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(content) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         C colors = C.INSTANCE;
         // Argument order matters. C supplies arguments 1 and 20 (accent), 2 (onAccent), 14 (bg),
         // 15 and 17 (text), 16, 32 and 35 (surface), 18 and 33 (surface2) and 27 (line); every
         // other argument is a DarkColors value.
         ColorScheme colorScheme = ColorSchemes.colorScheme(
            colors.getAccent(),
            colors.getOnAccent(),
            DarkColors.primaryContainer,
            DarkColors.onPrimaryContainer,
            DarkColors.inversePrimary,
            DarkColors.secondary,
            DarkColors.onSecondary,
            DarkColors.secondaryContainer,
            DarkColors.onSecondaryContainer,
            DarkColors.tertiary,
            DarkColors.onTertiary,
            DarkColors.tertiaryContainer,
            DarkColors.onTertiaryContainer,
            colors.getBg(),
            colors.getText(),
            colors.getSurface(),
            colors.getText(),
            colors.getSurface2(),
            DarkColors.onSurfaceVariant,
            colors.getAccent(),
            DarkColors.inverseSurface,
            DarkColors.inverseOnSurface,
            DarkColors.error,
            DarkColors.onError,
            DarkColors.errorContainer,
            DarkColors.onErrorContainer,
            colors.getLine(),
            DarkColors.outlineVariant,
            DarkColors.scrim,
            DarkColors.surfaceBright,
            DarkColors.surfaceDim,
            colors.getSurface(),
            colors.getSurface2(),
            DarkColors.surfaceContainerHighest,
            colors.getSurface(),
            DarkColors.surfaceContainerLowest,
            DarkColors.primaryFixed,
            DarkColors.primaryFixedDim,
            DarkColors.onPrimaryFixed,
            DarkColors.onPrimaryFixedVariant,
            DarkColors.secondaryFixed,
            DarkColors.secondaryFixedDim,
            DarkColors.onSecondaryFixed,
            DarkColors.onSecondaryFixedVariant,
            DarkColors.tertiaryFixed,
            DarkColors.tertiaryFixedDim,
            DarkColors.onTertiaryFixed,
            DarkColors.onTertiaryFixedVariant
         );
         // dirty << 9 & 0x1c00 moves bits 1 to 3 of dirty into bits 10 to 12; a dirty of 4 becomes
         // 0x800.
         MaterialThemeKt.MaterialTheme(colorScheme, null, null, content, composer, dirty << 9 & 0x1c00, 6);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new CapturedRecomposeLambda(content, changed, (byte) 3));
      }
   }

   private static final Unit spoolThemeBody(Function2 content, int changed, Composer composer, int force) {
      SpoolTheme(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit recomposeSpoolTheme(Function2 content, int changed, Composer composer, int force) {
      return spoolThemeBody(content, changed, composer, force);
   }
}
