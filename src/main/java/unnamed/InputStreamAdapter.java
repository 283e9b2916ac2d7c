/*
 * Exposes a BufferedSource as a java.io.InputStream, with variant picking the source's concrete
 * type. Variant 0 treats it as an in-memory StringBuilderSink and reads straight from it. Any
 * other variant treats it as a ProgressSource: reads come from its own buffer, the buffer is
 * refilled from its upstream source in 8192-byte steps when empty, and use after close is refused.
 * close acts only on the ProgressSource variant.
 */
package unnamed;

import java.io.InputStream;

import okio.BufferedSource;

public final class InputStreamAdapter extends InputStream {
    public final int variant;
    public final BufferedSource source;

    public InputStreamAdapter(BufferedSource bufferedSource, int i) {
        this.variant = i;
        this.source = bufferedSource;
    }

    private final void release() {
    }

    @Override
    public final int available() {
        int i = this.variant;
        BufferedSource bufferedSource = this.source;
        switch (i) {
            case 0:
                // Clamps the long buffer size to Integer.MAX_VALUE, so a 3 GB buffer reports
                // 2147483647.
                return (int) Math.min(((StringBuilderSink) bufferedSource).size, 2147483647L);
            default:
                ProgressSource progressSource = (ProgressSource) bufferedSource;
                if (!progressSource.closed) {
                    return (int) Math.min(progressSource.buffer.size, 2147483647L);
                }
                // Reports the closed state through ClosedCheck.fail; the 0 below is returned only
                // if that call returns.
                ClosedCheck.fail("closed");
                return 0;
        }
    }

    @Override
    public final void close() {
        switch (this.variant) {
            case 0:
                break;
            default:
                ((ProgressSource) this.source).close();
                break;
        }
    }

    @Override
    public final int read() {
        int i = this.variant;
        int i2 = -1;
        BufferedSource bufferedSource = this.source;
        switch (i) {
            case 0:
                StringBuilderSink stringBuilderSink = (StringBuilderSink) bufferedSource;
                if (stringBuilderSink.size > 0) {
                    // Masks to 0–255, so a stored byte of -1 reads as 255 and -1 stays reserved
                    // for end of stream.
                    return stringBuilderSink.readByte() & 255;
                }
                return -1;
            default:
                ProgressSource progressSource = (ProgressSource) bufferedSource;
                StringBuilderSink stringBuilderSink2 = progressSource.buffer;
                if (!progressSource.closed) {
                    // Reads from the buffer if it already holds bytes; otherwise one refill is
                    // tried, and -1 from upstream leaves i2 at -1.
                    if (stringBuilderSink2.size != 0 || progressSource.source.read(stringBuilderSink2, 8192L) != -1) {
                        i2 = stringBuilderSink2.readByte() & 255;
                    }
                    return i2;
                }
                ClosedCheck.fail("closed");
                return 0;
        }
    }

    @Override
    public final String toString() {
        int i = this.variant;
        BufferedSource bufferedSource = this.source;
        switch (i) {
            case 0:
                return ((StringBuilderSink) bufferedSource) + ".inputStream()";
            default:
                return ((ProgressSource) bufferedSource) + ".inputStream()";
        }
    }

    @Override
    public final int read(byte[] data, int offset, int byteCount) {
        int i = this.variant;
        BufferedSource bufferedSource = this.source;
        data.getClass();
        switch (i) {
            case 0:
                // This variant has no closed state and no offset check of its own; the buffer's
                // read does the work.
                return ((StringBuilderSink) bufferedSource).read(data, offset, byteCount);
            default:
                ProgressSource progressSource = (ProgressSource) bufferedSource;
                StringBuilderSink stringBuilderSink = progressSource.buffer;
                if (!progressSource.closed) {
                    // Validates offset and byteCount against the array length before touching the
                    // buffer.
                    ParallelismChecker.checkOffsetAndCount(data.length, offset, byteCount);
                    if (stringBuilderSink.size == 0 && progressSource.source.read(stringBuilderSink, 8192L) == -1) {
                        return -1;
                    }
                    return stringBuilderSink.read(data, offset, byteCount);
                }
                ClosedCheck.fail("closed");
                return 0;
        }
    }
}
