/*
 * A p40 that passes its context and flags unchanged to p40.
 */
package unnamed;

public final class InvocationContext extends p40 {
   public InvocationContext(g21 context, int flags) {
      super(context, flags);
   }
}
