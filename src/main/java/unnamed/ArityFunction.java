/*
 * A z30 that also reports an int arity through getArity.
 */
package unnamed;

public interface ArityFunction extends z30 {
   public abstract int getArity();
}
