/*
 * Wraps a source and checks that reading it yields exactly expectedLength bytes. read forwards to
 * the delegate and adds each chunk to bytesRead. It throws IOException when the total passes the
 * expected length or the data ends short of it. With enforceLength set, each request is capped at
 * the remaining count, and end of data is reported once that count is reached.
 */
package unnamed;

import java.io.IOException;

import okio.Source;

public final class FixedLengthSource extends DelegatingSource {
    public long bytesRead;
    public final long expectedLength;
    public final boolean enforceLength;

    public FixedLengthSource(Source wrapped, long expected, boolean head) {
        super(wrapped);
        this.expectedLength = expected;
        this.enforceLength = head;
    }

    @Override
    public final long read(StringBuilderSink sink, long count) {
        try {
            sink.getClass();
            long currentRead = this.bytesRead;
            long expected = this.expectedLength;
            // Once over the limit, the delegate is asked for zero bytes, and the check below then
            // throws.
            if (currentRead > expected) {
                count = 0;
            } else if (this.enforceLength) {
                // Example: with expected 10 and 4 already read, a request for 8 is cut to 6; at 10
                // read, -1 is returned without calling the delegate.
                long remaining = expected - currentRead;
                if (remaining == 0) {
                    return -1;
                }
                count = Math.min(count, remaining);
            }
            long byteCount = super.read(sink, count);
            if (byteCount != -1) {
                this.bytesRead += byteCount;
            }
            long totalRead = this.bytesRead;
            // Returns normally only while the total stays within the limit and the data has not
            // ended early; ending exactly at the limit also returns.
            if ((totalRead >= expected || byteCount != -1) && totalRead <= expected) {
                return byteCount;
            } else {
                if (byteCount > 0 && totalRead > expected) {
                    // Keep only the bytes up to the expected length in the sink.
                    long keepCount = sink.size - (this.bytesRead - this.expectedLength);
                    StringBuilderSink excess = new StringBuilderSink();
                    excess.writeAll(sink);
                    sink.write(excess, keepCount);
                    excess.clear();
                }
                throw new IOException("expected " + this.expectedLength + " bytes but got " + this.bytesRead);
            }
        } catch (Throwable throwable) {
            // Every failure, including the IOException above, leaves through sneakyThrow unchanged
            // and without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
