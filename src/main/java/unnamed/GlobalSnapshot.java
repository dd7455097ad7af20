/*
 * The global snapshot. C and u create child snapshots by passing a kind-3 w40 wrapping an x6 or
 * z40 factory to qa1.b. Disposal runs o() under the qa1.c lock that ReadOnlySnapshot also uses,
 * and w always throws, pointing to Snapshot.advanceGlobalSnapshot.
 */
package unnamed;

public final class GlobalSnapshot extends rp0 {
   public GlobalSnapshot(long id, oa1 invalid, n30 readObserver, n30 writeObserver) {
      super(id, invalid, readObserver, writeObserver);
   }

   @Override
   public final rp0 C(n30 readObserver, n30 writeObserver) {
      x6 factory = new x6(readObserver, writeObserver, (byte) 5);
      return (rp0) qa1.b(new w40(factory, (byte) 3));
   }

   @Override
   public final void c() {
      synchronized (qa1.c) {
         this.o();
      }
   }

   @Override
   public final void k() {
      p20.D();
      throw null;
   }

   @Override
   public final void l() {
      p20.D();
      throw null;
   }

   @Override
   public final void m() {
      qa1.c();
   }

   @Override
   public final ja1 u(n30 readObserver) {
      z40 factory = new z40(readObserver, (byte) 0);
      return (ReadOnlySnapshot) qa1.b(new w40(factory, (byte) 3));
   }

   @Override
   public final t40 w() {
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
   }
}
