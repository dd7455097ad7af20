/*
 * Shows the account sheet. AccountSheet passes a cached dismiss callback, C's surface and text
 * colours and a fixed content lambda to cn0.a, then stores a restart callback on the current
 * scope. recomposeAccountSheet re-enters AccountSheet, and dismissAccountSheet sets the
 * account-sheet flag on Spool.INSTANCE to false.
 */
package id.spool.downloader.ui;

import id.spool.downloader.Spool;

import unnamed.c30;
import unnamed.cn0;
import unnamed.d11;
import unnamed.d20;
import unnamed.k40;
import unnamed.om;
import unnamed.pm;
import unnamed.ql1;
import unnamed.w1;
import unnamed.x1;

public final class AccountSheetKt {
   public static final void AccountSheet(pm composer, int changed) {
      k40 composerImpl = (k40) composer;
      composerImpl.W(-1498298051);
      if (composerImpl.N(changed & 1, changed != 0)) {
         // Remembered dismiss callback
         Object remembered = composerImpl.K();
         // The callback is built only when the slot read by K holds om.a. It is then stored with
         // f0, so later passes reuse the same object.
         if (remembered == om.a) {
            remembered = new w1((byte) 0);
            composerImpl.f0(remembered);
         }

         c30 onDismiss = (c30) remembered;
         C colors = C.INSTANCE;
         cn0.a(onDismiss, null, null, 0.0F, false, null, colors.getSurface_0d7_KjU(), colors.getText_0d7_KjU(), 0L, null, null, null,
               ComposableSingletons$AccountSheetKt.INSTANCE.getLambda$_1008271457$app(), composerImpl, 6);
      } else {
         composerImpl.Q();
      }

      d11 scope = composerImpl.r();
      if (scope != null) {
         // x1 keeps the caller's original changed value for the restart.
         scope.d = new x1(changed, (byte) 0);
      }
   }

   private static final ql1 dismissAccountSheetBody() {
      Spool.INSTANCE.setAccountSheet(false);
      return ql1.a;
   }

   private static final ql1 accountSheetBody(int changed, pm composer, int force) {
      // changed | 1 sets bit 0 before d20.N, so a caller passing 0 re-enters with that bit set.
      AccountSheet(composer, d20.N(changed | 1));
      return ql1.a;
   }

   public static ql1 recomposeAccountSheet(int changed, pm composer, int force) {
      return accountSheetBody(changed, composer, force);
   }

   public static ql1 dismissAccountSheet() {
      return dismissAccountSheetBody();
   }
}
