/*
 * Receiver checks on function descriptors, each carrying a description message. Mode 0 requires a
 * dispatch receiver; any other mode accepts either a dispatch receiver or an extension receiver.
 */
package unnamed;

public final class FunctionTargetCheck extends KindCheck {
   public static final FunctionTargetCheck MEMBER_FUNCTION;
   public static final FunctionTargetCheck MEMBER_OR_EXTENSION;
   public final int mode;

   public FunctionTargetCheck(String string, int i) {
      super(string, 0);
      this.mode = i;
   }

   @Override
   public final boolean isApplicable(FunctionDescriptorBase function) {
      boolean applicable;
      switch(this.mode) {
      case 0:
         if (function.dispatchReceiverParameter != null) {
            applicable = true;
            return applicable;
         }
         break;
      default:
         if (function.dispatchReceiverParameter != null || function.extensionReceiverParameter != null) {
            applicable = true;
            return applicable;
         }
      }

      applicable = false;
      return applicable;
   }

   static {
      MEMBER_FUNCTION = new FunctionTargetCheck("must be a member function", 0);
      MEMBER_OR_EXTENSION = new FunctionTargetCheck("must be a member or an extension function", 1);
   }
}
