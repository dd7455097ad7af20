/*
 * A snapshot that allows only reads. e reports the read observer, f returns true, i returns null
 * and n throws on any state write. Its lifetime is reference counted from 1: k adds a holder, and
 * l drops one and calls a() at zero.
 */
package unnamed;

public final class ReadOnlySnapshot extends ja1 {
   public final n30 readObserver;
   public int refCount;

   public ReadOnlySnapshot(long id, oa1 invalid, n30 readObserver) {
      super(id, invalid);
      this.readObserver = readObserver;
      this.refCount = 1;
   }

   @Override
   public final void c() {
      // The c flag makes disposal run once; a second call skips both the release of the first
      // reference and o().
      if (!this.c) {
         this.l();
         this.c = true;
         synchronized (qa1.c) {
            this.o();
         }
      }
   }

   @Override
   public final n30 e() {
      return this.readObserver;
   }

   @Override
   public final boolean f() {
      return true;
   }

   @Override
   public final n30 i() {
      return null;
   }

   @Override
   public final void k() {
      ++this.refCount;
   }

   @Override
   public final void l() {
      if (--this.refCount == 0) {
         this.a();
      }
   }

   @Override
   public final void m() {
   }

   @Override
   public final void n(ic1 state) {
      m51 lock = qa1.a;
      throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
   }

   @Override
   public final ja1 u(n30 observer) {
      qa1.v(this);
      // qa1.v runs on this snapshot first; the sq0 nests on it, and its observer combines the
      // given one with this read observer.
      return new sq0(this.b, this.a, qa1.i(observer, this.readObserver, true), this);
   }
}
