/*
 * Finds a length-prefixed block near the end of a file and splits it into numbered entries. b
 * scans backward from the end of the file for a fixed 4-byte marker and follows an offset stored
 * beside it. It then checks two fixed 8-byte values and two copies of a size field before
 * returning the block's bytes and file offset as a pgla pair, or null. a takes such a
 * little-endian block and builds a map from each entry's int id to a slice of its payload, in file
 * order. a always restores the position and limit of its input buffer, including when it throws.
 */
package ms.bz.bd.c.Pgl;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;

import unnamed.LogUtils;
import unnamed.SmartRefreshDefaults;

public final class pblc {

  /**
   * Immutable pair of a buffer and its offset in the file; the type parameters are not used by
   * either field, and equals compares both fields by value.
   */
  public static final class pgla<A,B> {
    public final ByteBuffer a;
    public final Long b;

    public pgla(ByteBuffer a, Long b) {
      this.a = a;
      this.b = b;
    }

    @Override
    public final boolean equals(Object that) {
      if (this == that) {
        return true;
      }
      if (that != null && pgla.class == that.getClass()) {
        pgla<?, ?> that2 = (pgla) that;
        if (this.a.equals(that2.a)) {
          return this.b.equals(that2.b);
        }
        return false;
      }
      return false;
    }

    @Override
    public final int hashCode() {
      // ByteBuffer.hashCode depends on the bytes between position and limit, so moving the
      // buffer's position after storing a pair in a hash set or map changes its hash.
      return this.b.hashCode() + ((this.a.hashCode() + 31) * 31);
    }
  }

  /**
   * Checked exception raised when an entry header is truncated or declares a length that does not
   * fit the block.
   */
  public static final class pblb extends Exception {
    public pblb(String message) {
      super(message);
    }
  }

  /**
   * Entries lie between byte 8 and capacity minus 24, skipping the leading size field and the
   * 24-byte trailer. Each entry is an 8-byte length L, a 4-byte id and L-4 payload bytes. Example:
   * a 48-byte block gives a 16-byte entry area; one entry with L=4 uses 12 bytes, and the 4 bytes
   * left are fewer than 8, so pblb is thrown.
   */
  public static LinkedHashMap a(ByteBuffer buffer) throws pblb {
    ByteBuffer sliced;
    if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
      SmartRefreshDefaults.throwIllegalArgument((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{33}));
      return null;
    }
    // The end of the entry area is measured from capacity, not limit, so a buffer whose capacity
    // is under 32 is rejected.
    int size = buffer.capacity() - 24;
    if (size < 8) {
      SmartRefreshDefaults.throwIllegalArgument((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{113}));
      return null;
    } else if (size > buffer.capacity()) {
      SmartRefreshDefaults.throwIllegalArgument((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{39}));
      return null;
    } else {
      // The caller's limit and position are saved so that both the early restore and the finally
      // block put them back exactly.
      int limit = buffer.limit();
      int position = buffer.position();
      try {
        buffer.position(0);
        buffer.limit(size);
        buffer.position(8);
        // The slice shares content with buffer but has its own indices, 0 to size-8 mapping to
        // bytes 8 to size. Its order is set explicitly because a new slice starts big-endian.
        ByteBuffer payload = buffer.slice();
        payload.order(buffer.order());
        // The restore is done right away and again in finally, so a parsing exception also leaves
        // the caller's buffer unchanged.
        buffer.position(0);
        buffer.limit(limit);
        buffer.position(position);
        LinkedHashMap result = new LinkedHashMap();
        while (payload.hasRemaining()) {
          if (payload.remaining() < 8) {
            throw new pblb((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{36}));
          }
          long entryLength = payload.getLong();
          // L must at least cover the 4-byte id and must fit in an int before the cast below.
          if (entryLength < 4 || entryLength > 2147483647L) {
            throw new pblb((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{36}));
          }
          int converted = (int) entryLength;
          // The next entry's start is computed before the id is read, so the cursor can jump there
          // no matter where slicing leaves the position.
          int nextEntryPos = payload.position() + converted;
          // The whole entry, id plus payload, must fit in what remains of the entry area.
          if (converted > payload.remaining()) {
            throw new pblb((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{113}));
          }
          int id = payload.getInt();
          int dataLength = converted - 4;
          if (dataLength < 0) {
            SmartRefreshDefaults.throwIllegalArgument((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{118}));
            return null;
          }
          int oldLimit = payload.limit();
          int offset = payload.position();
          int max = dataLength + offset;
          if (max < offset || max > oldLimit) {
            throw new BufferUnderflowException();
          }
          // Lowering the limit first makes the slice exactly dataLength bytes long. The old limit
          // is restored on success and in the catch, so remaining() stays correct for the loop.
          payload.limit(max);
          try {
            sliced = payload.slice();
            sliced.order(payload.order());
            payload.position(max);
            payload.limit(oldLimit);
            // A repeated id replaces the earlier value but keeps the key's first place in
            // iteration order.
            result.put(Integer.valueOf(id), sliced);
            payload.position(nextEntryPos);
          } catch (Throwable th) {
            payload.limit(oldLimit);
            throw th;
          }
        }
        return result;
      } finally {
        buffer.position(0);
        buffer.limit(limit);
        buffer.position(position);
      }
    }
  }

  /**
   * Moves the channel's position as it reads. For i from 0 up to min(size-22, 65535), it reads 4
   * bytes at size-22-i. A match also needs the 2-byte field 20 bytes later to equal i, so that
   * field must exactly cover the bytes after the 22-byte record. Example: for a 1000-byte file
   * with i=0, the marker is read at 978 and the field at 998 must be 0.
   */
  public static pgla b(FileChannel mapped) throws IOException, pblb {
    String msg;
    long fileSize = mapped.size();
    if (fileSize < 22) {
      msg = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
    } else {
      // Files under 22 bytes, or scans that find no matching marker, log a warning and return
      // null.
      long startOffset = Math.min(fileSize - 22, 65535L);
      int i = 0;
      while (true) {
        long codeStart = i;
        if (codeStart > startOffset) {
          break;
        }
        long offset = (fileSize - 22) - codeStart;
        ByteBuffer buffer = ByteBuffer.allocate(4);
        mapped.position(offset);
        mapped.read(buffer);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        if (buffer.getInt(0) == 101010256) {
          ByteBuffer lengthBuffer = ByteBuffer.allocate(2);
          mapped.position(offset + 20);
          mapped.read(lengthBuffer);
          lengthBuffer.order(ByteOrder.LITTLE_ENDIAN);
          short codeLength = lengthBuffer.getShort(0);
          if (codeLength == i) {
            ByteBuffer dataBuffer = ByteBuffer.allocate(4);
            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
            // This reads 4 bytes at size-i-6, which is 16 bytes after the marker. getInt is
            // signed, so a stored offset of 2^31 or more becomes negative and fails the check
            // below.
            mapped.position((mapped.size() - codeLength) - 6);
            mapped.read(dataBuffer);
            long sigBlockOffset = dataBuffer.getInt(0);
            // At least 32 bytes must precede the offset: 24 for the trailer read next and 8 for
            // the leading size copy.
            if (sigBlockOffset < 32) {
              throw new pblb((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{42}));
            }
            // The 24 bytes just before the offset hold a size and two 8-byte constants, and both
            // constants must match.
            mapped.position(sigBlockOffset - 24);
            ByteBuffer sizesBuffer = ByteBuffer.allocate(24);
            mapped.read(sizesBuffer);
            sizesBuffer.order(ByteOrder.LITTLE_ENDIAN);
            long sizeBlock1Offset = sizesBuffer.getLong(8);
            if (sizeBlock1Offset == 2334950737559900225L) {
              long sizeBlock2Offset = sizesBuffer.getLong(16);
              if (sizeBlock2Offset == 3617552046287187010L) {
                long size = sizesBuffer.getLong(0);
                // The size counts at least the 24-byte trailer. The upper bound keeps 8 + size
                // within an int for allocate.
                if (size >= sizesBuffer.capacity() && size <= 2147483639) {
                  int totalSize = (int) (8 + size);
                  // The block begins with its own 8-byte size copy. Example: offset 4096 and size
                  // 1000 give a total of 1008 and a start of 3088.
                  long start = sigBlockOffset - totalSize;
                  if (start >= 0) {
                    mapped.position(start);
                    ByteBuffer entireBlock = ByteBuffer.allocate(totalSize);
                    mapped.read(entireBlock);
                    entireBlock.order(ByteOrder.LITTLE_ENDIAN);
                    long size2 = entireBlock.getLong(0);
                    // A leading size that differs from the trailing one yields null.
                    if (size2 != size) {
                      return null;
                    }
                    // read leaves the buffer's position at its end, which does not matter to a
                    // because it sets positions itself from absolute indices.
                    return new pgla<>(entireBlock, Long.valueOf(start));
                  }
                  return null;
                }
              }
            }
            // Once a marker with a matching length field is found, any later mismatch returns null
            // without scanning further.
            return null;
          }
        }
        i++;
      }
      msg = (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[0]);
    }
    LogUtils.warn(msg);
    return null;
  }
}
