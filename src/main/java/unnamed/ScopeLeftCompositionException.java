/*
 * A kind of 1 selects the first message, and any other byte selects the second.
 */
package unnamed;

public final class ScopeLeftCompositionException extends by0 {
   public ScopeLeftCompositionException(byte kind) {
      super(kind == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition", (byte) 1);
   }
}
