/*
 * A kind of 1 selects the first message, and any other byte selects the second.
 */
package unnamed;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

public final class ScopeLeftCompositionException extends PlatformOptimizedCancellationException {
   public ScopeLeftCompositionException(byte kind) {
      super(kind == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
   }
}
