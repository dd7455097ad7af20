/*
 * A cancellation exception holding the flow collector in a transient field.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowAbortedException extends CancellationException {
   public final transient FlowCollector collector;

   public FlowAbortedException(FlowCollector collector) {
      super("Flow was aborted, no more elements needed");
      this.collector = collector;
   }

   @Override
   public final Throwable fillInStackTrace() {
      // An empty stack is recorded here, so creating one does no stack walk.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
