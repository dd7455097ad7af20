/*
 * Wraps content in the app theme. SpoolTheme builds a 48-argument fj colour scheme that mixes C's
 * palette with cj constants and hands it, together with the content, to MaterialTheme. A restart callback
 * holding the content and the original changed value is stored on the scope, and
 * recomposeSpoolTheme re-enters with bit 0 set.
 */
package id.spool.downloader.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.cj;
import unnamed.CapturedRecomposeLambda;
import unnamed.fj;

public final class ThemeKt {
   public static final void SpoolTheme(Function2 content, Composer composer, int changed) {
      content.getClass();
      Composer composerImpl = (Composer) composer;
      composerImpl.startRestartGroup(-546869447);
      int dirty;
      // The composer is asked about content only when bits 1 and 2 of changed are both clear. If changed(content)
      // returns true it ORs in 4, otherwise 2. With changed 0 and changed(content) false, dirty is 2, so (dirty &
      // 3) != 2 is false.
      if ((changed & 6) == 0) {
         dirty = (composerImpl.changed(content) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         C colors = C.INSTANCE;
         ProvidableCompositionLocal shapes = ColorSchemeKt.getLocalColorScheme();
         // Argument order matters. C supplies arguments 1 and 20 (accent), 2 (onAccent), 14 (bg),
         // 15 and 17 (text), 16, 32 and 35 (surface), 18 and 33 (surface2) and 27 (line); every
         // other argument is a cj constant.
         ColorScheme colorScheme = fj.a(
            colors.getAccent_0d7_KjU(),
            colors.getOnAccent_0d7_KjU(),
            cj.u,
            cj.h,
            cj.d,
            cj.y,
            cj.k,
            cj.z,
            cj.l,
            cj.G,
            cj.p,
            cj.H,
            cj.q,
            colors.getBg_0d7_KjU(),
            colors.getText_0d7_KjU(),
            colors.getSurface_0d7_KjU(),
            colors.getText_0d7_KjU(),
            colors.getSurface2_0d7_KjU(),
            cj.o,
            colors.getAccent_0d7_KjU(),
            cj.e,
            cj.c,
            cj.a,
            cj.f,
            cj.b,
            cj.g,
            colors.getLine_0d7_KjU(),
            cj.t,
            cj.x,
            cj.C,
            cj.F,
            colors.getSurface_0d7_KjU(),
            colors.getSurface2_0d7_KjU(),
            cj.D,
            colors.getSurface_0d7_KjU(),
            cj.E,
            cj.v,
            cj.w,
            cj.i,
            cj.j,
            cj.A,
            cj.B,
            cj.m,
            cj.n,
            cj.I,
            cj.J,
            cj.r,
            cj.s
         );
         // dirty << 9 & 0x1c00 moves bits 1 to 3 of dirty into bits 10 to 12; a dirty of 4 becomes
         // 0x800.
         MaterialThemeKt.MaterialTheme(colorScheme, null, null, content, composerImpl, dirty << 9 & 0x1c00, 6);
      } else {
         composerImpl.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composerImpl.endRestartGroup();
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
