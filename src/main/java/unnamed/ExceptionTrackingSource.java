package unnamed;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Source that keeps the last read I/O failure on its owner.
 */
public final class ExceptionTrackingSource extends SourceDelegate {
   public final ProgressResponseBody owner;

   public ExceptionTrackingSource(ProgressResponseBody owner, BufferedSource source) {
      super(source);
      this.owner = owner;
   }

   public final long read(StringBuilderSink sink, long byteCount) {
      try {
         return super.read(sink, byteCount);
      } catch (Exception e) {
         // Remember I/O failures on the owner before passing them on.
         if (e instanceof IOException) {
            this.owner.exception = (IOException) e;
         }
         // rethrow never returns. It throws the original exception unwrapped, including checked
         // exceptions that are not IOException.
         throw rethrow(e);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
