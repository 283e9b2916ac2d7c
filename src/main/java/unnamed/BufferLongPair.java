/*
 * Pairs a ByteBuffer with a Long key so the two can act together as a map key. Equality and
 * hashing combine both parts. ByteBuffer.equals and hashCode depend on the buffer's remaining
 * bytes, so a pair's hash changes when the buffer's position or contents change.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferLongPair {
   public final ByteBuffer buffer;
   public final Long key;

   public BufferLongPair(ByteBuffer buffer, Long key) {
      this.buffer = buffer;
      this.key = key;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && BufferLongPair.class == other.getClass()) {
         BufferLongPair pair = (BufferLongPair)other;
         return this.buffer.equals(pair.buffer) && this.key.equals(pair.key);
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Combines both hashes with the usual 31 multiplier, matching the two fields compared in
      // equals.
      return (31 + this.buffer.hashCode()) * 31 + this.key.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("first = ");
      builder.append(this.buffer);
      builder.append(" , second = ");
      builder.append(this.key);
      return builder.toString();
   }
}
