/*
 * Function over a member scope that looks up members by a fixed name. Mode 0 calls scope.e with
 * the FROM_BUILTINS reason, and any other mode calls scope.b with WHEN_GET_SUPER_MEMBERS.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public final class ScopeMemberSelector extends SerializableLambda implements Function1 {
   public final int mode;
   public final IdentifierName name;

   public ScopeMemberSelector(IdentifierName name, int mode) {
      super(1);
      this.mode = mode;
      this.name = name;
   }

   // The mode picks which member lookup is made on the given scope
   public final Object invoke(Object arg) {
      int mode = this.mode;
      IdentifierName name = this.name;
      switch(mode) {
      case 0:
         MemberScope scope = (MemberScope)arg;
         // Throws NullPointerException on a null scope before the lookup.
         scope.getClass();
         return scope.e(name, LookupReason.FROM_BUILTINS);
      // Every mode other than 0, for example 1 or 5, lands here.
      default:
         MemberScope superScope = (MemberScope)arg;
         superScope.getClass();
         return superScope.b(name, LookupReason.WHEN_GET_SUPER_MEMBERS);
      }
   }
}
