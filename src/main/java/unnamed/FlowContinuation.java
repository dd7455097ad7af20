/*
 * Resumption frame for f3.b: invokeSuspend stores the result, sets the top bit of stateBits and
 * calls b on the owning f3.
 */
package unnamed;

public final class FlowContinuation extends oo {
   public final f3 this$0;
   public Object result;
   public int stateBits;

   public FlowContinuation(f3 owner, oo completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= 0x80000000;
      return this.this$0.b(null, null, null, this);
   }
}
