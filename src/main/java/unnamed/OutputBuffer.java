/*
 * An in-memory OutputStream that collects bytes in a chain of chunks and turns them into a
 * LazyByteString. Writes fill the current buffer. When it is full, growBuffer moves it to
 * flushedBuffers and allocates a larger one, so chunk sizes grow with the total output.
 * toByteString first flushes the partly filled buffer and then concatenates all chunks. write,
 * toString and toByteString synchronize on this instance.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;

public final class OutputBuffer extends OutputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public int flushedSize;
    public int position;
    public final int chunkSize;
    public final ArrayList flushedBuffers;
    public byte[] buffer;

    public OutputBuffer() {
        this.chunkSize = 128;
        this.flushedBuffers = new ArrayList();
        this.buffer = new byte[128];
    }

    public final void growBuffer(int minSize) {
        this.flushedBuffers.add(new ListMutationOp(this.buffer));
        this.flushedSize += this.buffer.length;
        // The new size is at least chunkSize and at least half of everything flushed so far. For
        // example, after the first 128-byte chunk it is max(128, 64) = 128, and once 1024 bytes
        // are flushed the next buffer is 512.
        int newSize = Math.max(minSize, this.flushedSize >>> 1);
        this.buffer = new byte[Math.max(this.chunkSize, newSize)];
        this.position = 0;
    }

    public final void flushPartialBuffer() {
        int used = this.position;
        byte[] current = this.buffer;
        // A partly used buffer is copied, trimmed to its used length, so that reusing the buffer
        // later cannot alter the stored chunk. A full buffer is handed over whole and replaced by
        // EMPTY_BYTES, so the next write grows first.
        if (used < current.length) {
            if (used > 0) {
                byte[] copy = new byte[used];
                System.arraycopy(current, 0, copy, 0, Math.min(current.length, used));
                this.flushedBuffers.add(new ListMutationOp(copy));
            }
        } else {
            this.flushedBuffers.add(new ListMutationOp(this.buffer));
            this.buffer = EMPTY_BYTES;
        }
        // flushedSize counts every byte moved into chunks, which toString and growBuffer both rely
        // on.
        this.flushedSize += this.position;
        this.position = 0;
    }

    public final synchronized LazyByteString toByteString() {
        flushPartialBuffer();
        ArrayList buffers = this.flushedBuffers;
        if (buffers == null) {
            ArrayList list = new ArrayList();
            for (LazyByteString part : (ArrayList<LazyByteString>) buffers) {
                list.add(part);
            }
            buffers = list;
        }
        return buffers.isEmpty() ? LazyByteString.EMPTY : LazyByteString.concatenate(buffers.iterator(), buffers.size());
    }

    @Override // java.lang.Object
    public final String toString() {
        String hash = Integer.toHexString(System.identityHashCode(this));
        int size;
        synchronized (this) {
            size = this.flushedSize + this.position;
        }
        return String.format("<%s@%s size=%d>", "ByteString.Output", hash, Integer.valueOf(size));
    }

    @Override // java.io.OutputStream
    public final synchronized void write(byte[] bytes, int offset, int length) {
        byte[] current = this.buffer;
        int capacity = current.length;
        int used = this.position;
        // The fast path copies in place. Otherwise the current buffer is filled to the end and
        // growBuffer receives the leftover count as its minimum, so one new buffer holds the rest.
        // For example, with capacity 128, 120 used and 20 to write, 8 bytes fill the old buffer
        // and the other 12 go at the start of the new one.
        if (length <= capacity - used) {
            System.arraycopy(bytes, offset, current, used, length);
            this.position += length;
        } else {
            int fitting = this.buffer.length - used;
            System.arraycopy(bytes, offset, current, used, fitting);
            int remaining = length - fitting;
            growBuffer(remaining);
            System.arraycopy(bytes, offset + fitting, this.buffer, 0, remaining);
            this.position = remaining;
        }
    }

    @Override // java.io.OutputStream
    public final synchronized void write(int b) {
        // A single-byte write grows only when the buffer is exactly full, asking for at least one
        // byte.
        if (this.position == this.buffer.length) {
            growBuffer(1);
        }
        byte[] current = this.buffer;
        int index = this.position;
        this.position = index + 1;
        current[index] = (byte) b;
    }
}
