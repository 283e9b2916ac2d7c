/*
 * Function reference that takes a Throwable, hands it to the bound receiver's report method and
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ErrorReporter3 extends FunctionReferenceBase implements Function1 {
   public ErrorReporter3(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   public final Object invoke(Object arg) {
      // Unchecked cast: an argument that is not a Throwable fails here with ClassCastException.
      Throwable error = (Throwable)arg;
      ((ErrorReporter)this.receiver).report(error);
      return UnitValue.INSTANCE;
   }
}
