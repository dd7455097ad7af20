/*
 * Shows the account sheet. AccountSheet passes a cached dismiss callback, C's surface and text
 * colours and a fixed content lambda to Composables.ModalBottomSheet, then stores a restart callback on the current
 * scope. recomposeAccountSheet re-enters AccountSheet, and dismissAccountSheet sets the
 * account-sheet flag on Spool.INSTANCE to false.
 */
package id.spool.downloader.ui;

import id.spool.downloader.Spool;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.StatelessAction;
import unnamed.RecomposeLambda;
import unnamed.Composables;

public final class AccountSheetKt {
   public static final void AccountSheet(Composer composer, int changed) {
      composer.startRestartGroup(-1498298051);
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         // Remembered dismiss callback
         Object remembered = composer.rememberedValue();
         // The callback is built only when the slot read by rememberedValue holds the empty marker. It is then stored with
         // updateRememberedValue, so later passes reuse the same object.
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new StatelessAction((byte) 0);
            composer.updateRememberedValue(remembered);
         }

         Function0 onDismiss = (Function0) remembered;
         C colors = C.INSTANCE;
         Composables.ModalBottomSheet(onDismiss, null, null, 0.0F, false, null, colors.getSurface(), colors.getText(), 0L, null, null, null,
               ComposableSingletons$AccountSheetKt.INSTANCE.getSheet$downloader(), composer, 6);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // RecomposeLambda keeps the caller's original changed value for the restart.
         scope.updateScope(new RecomposeLambda(changed, (byte) 0));
      }
   }

   private static final Unit dismissAccountSheetBody() {
      Spool.INSTANCE.setAccountSheet(false);
      return Unit.INSTANCE;
   }

   private static final Unit accountSheetBody(int changed, Composer composer, int force) {
      // changed | 1 sets bit 0 before updateChangedFlags, so a caller passing 0 re-enters with that bit set.
      AccountSheet(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit recomposeAccountSheet(int changed, Composer composer, int force) {
      return accountSheetBody(changed, composer, force);
   }

   public static Unit dismissAccountSheet() {
      return dismissAccountSheetBody();
   }
}
