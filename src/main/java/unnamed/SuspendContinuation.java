/*
 * Resumption frame for lq.m: invokeSuspend stores the result, sets the top bit of stateBits and
 * re-enters lq.m with this object.
 */
package unnamed;

public final class SuspendContinuation extends oo {
   public w11 savedValue;
   public st collector;
   public Object result;
   public int stateBits;

   public SuspendContinuation(no completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= 0x80000000;
      return lq.m(null, null, this);
   }
}
