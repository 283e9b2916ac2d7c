/*
 * Random whose overridden methods all forward to the inherited DEFAULT instance. Serialization
 * writes a shared proxy object in place of this instance. Reading this class's state directly from
 * a stream always throws, so restoring works only through the proxy.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class ProxiedRandom extends RandomBase implements Serializable {
   private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
      // Runs when a stream holds this class's own state rather than the proxy, and always rejects
      // it.
      throw new InvalidObjectException("Deserialization is supported via proxy only");
   }

   // Serialized through a shared proxy object instead of this instance
   private final Object writeReplace() {
      return RandomSerializedProxy.INSTANCE;
   }

   @Override
   public final int nextIntBounded(int bound) {
      // Each override delegates to DEFAULT with the same arguments and returns its result
      // unchanged.
      return DEFAULT.nextIntBounded(bound);
   }

   @Override
   public final int nextInt() {
      return DEFAULT.nextInt();
   }

   @Override
   public final long nextLong() {
      return DEFAULT.nextLong();
   }

   @Override
   public final long nextLongInRange(long from, long until) {
      return DEFAULT.nextLongInRange(from, until);
   }

   public ProxiedRandom() {
      super(0);
   }
}
