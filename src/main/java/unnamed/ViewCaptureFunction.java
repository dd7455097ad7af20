/*
 * Runs one of four actions, chosen by kind, on the receiver f. It can wrap a View's
 * content-capture session, call u0 on an lf1, flush pending focus invalidations of an x00, or pass
 * an x10's z to r10.V0. The focus case reads the current target from the d10 owner, pushes states
 * to the collected q00 event nodes, then clears both node sets and the e flag.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ViewCaptureFunction extends b40 implements c30 {
   public final byte kind;

   public ViewCaptureFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
      super(arity, receiver, owner, name, signature, flags);
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      Object receiver = this.f;
      switch (kind) {
         case 0: {
            View view = (View) receiver;
            if (Build.VERSION.SDK_INT >= 30) {
               f1.f(view);
            }

            ContentCaptureSession session = view.getContentCaptureSession();
            // Without a session the result is null rather than a u80 wrapper.
            if (session != null) {
               u80 capture = new u80();
               capture.f = session;
               capture.e = view;
               receiver = capture;
            } else {
               receiver = null;
            }
            break;
         }
         case 1:
            receiver = ((lf1) receiver).u0();
            break;
         case 2: {
            x00 invalidationManager = (x00) receiver;
            np0 targetNodes = invalidationManager.c;
            np0 eventNodes = invalidationManager.d;
            d10 focusOwner = invalidationManager.a;
            r10 activeTarget = focusOwner.g();
            l10 inactive = l10.Inactive;
            if (activeTarget == null) {
               // Every pending event node becomes inactive
               Object[] elements = eventNodes.b;
               long[] metadata = eventNodes.a;
               // Each metadata long holds one byte per slot for eight slots. lastGroup is the
               // length minus 2, so with fewer than two longs the scan is skipped.
               int lastGroup = metadata.length - 2;
               if (lastGroup >= 0) {
                  int groupIndex = 0;
                  while (true) {
                     long group = metadata[groupIndex];
                     // A group is skipped when each of its eight bytes has the top bit set and bit
                     // 0 clear; the constant is 0x8080808080808080 written in decimal. Inside a
                     // group, only slots whose byte is below 128 are visited.
                     if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                        // slotCount is 8 below lastGroup and 7 on it, because ~0 >>> 31 is 1. With
                        // three longs, group 0 covers slots 0 to 7 and group 1 covers slots 8 to
                        // 14, and then the scan stops.
                        int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                           if ((group & 0xffL) < 128L) {
                              ((q00) elements[(groupIndex << 3) + slot]).V(inactive);
                           }
                           group >>= 8;
                        }
                        if (slotCount != 8) {
                           break;
                        }
                     }
                     if (groupIndex == lastGroup) {
                        break;
                     }
                     groupIndex++;
                  }
               }
            } else if (activeTarget.r) {
               // If targetNodes holds the target, S0 runs before its state is read with R0.
               if (targetNodes.c(activeTarget)) {
                  activeTarget.S0();
               }

               l10 activeState = activeTarget.R0();
               if (!activeTarget.e.r) {
                  m80.b("visitAncestors called on an unattached node");
               }

               // Walk up the ancestors, updating the event nodes in focus order
               in0 node = activeTarget.e;
               gd0 layoutNode = uk1.U(activeTarget);
               int focusTargetCount = 0;
               while (layoutNode != null) {
                  // A layout node is skipped unless J.f.h has a bit of 0x1400; focusTargetCount
                  // counts 0x400 nodes met on the way up.
                  if ((layoutNode.J.f.h & 0x1400) != 0) {
                     for (; node != null; node = node.i) {
                        int kindSet = node.g;
                        if ((kindSet & 0x1400) != 0) {
                           if ((kindSet & 0x400) != 0) {
                              focusTargetCount++;
                           }
                           if (node instanceof q00 && eventNodes.c(node)) {
                              // Nodes met before the second 0x400 node get the target's state, and
                              // later ones get ActiveParent. l removes each updated node, so the
                              // inactive pass below does not reach it.
                              if (focusTargetCount <= 1) {
                                 ((q00) node).V(activeState);
                              } else {
                                 ((q00) node).V(l10.ActiveParent);
                              }
                              eventNodes.l(node);
                           }
                        }
                     }
                  }
                  // The walk then moves to the parent from u and restarts at its J.e. A missing
                  // parent or a null J ends the walk.
                  layoutNode = layoutNode.u();
                  if (layoutNode != null) {
                     fr0 nodes = layoutNode.J;
                     if (nodes != null) {
                        node = nodes.e;
                        continue;
                     }
                  }
                  node = null;
               }

               // Remaining event nodes become inactive
               Object[] elements = eventNodes.b;
               long[] metadata = eventNodes.a;
               int lastGroup = metadata.length - 2;
               if (lastGroup >= 0) {
                  int groupIndex = 0;
                  while (true) {
                     long group = metadata[groupIndex];
                     if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                        int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotCount; slot++) {
                           if ((group & 0xffL) < 128L) {
                              ((q00) elements[(groupIndex << 3) + slot]).V(inactive);
                           }
                           group >>= 8;
                        }
                        if (slotCount != 8) {
                           break;
                        }
                     }
                     if (groupIndex == lastGroup) {
                        break;
                     }
                     groupIndex++;
                  }
               }
            }

            // The owner's d is called when it has no target or when its node c reports Inactive.
            if (focusOwner.g() == null || focusOwner.c.R0() == inactive) {
               focusOwner.d();
            }

            // Both sets are cleared only after every state has been sent.
            targetNodes.b();
            eventNodes.b();
            invalidationManager.e = false;
            receiver = ql1.a;
            break;
         }
         default:
            receiver = r10.V0(((x10) receiver).z);
      }

      return receiver;
   }
}
