/*
 * A kotlin.Function that also reports an int arity through getArity.
 */
package unnamed;

public interface ArityFunction extends kotlin.Function {
   public abstract int getArity();
}
