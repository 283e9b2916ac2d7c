/*
 * Discards everything written: write skips byteCount bytes from the source, close and flush do
 * nothing, and no timeout applies.
 */
package unnamed;

import okio.Sink;

public final class NoOpSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final void write(StringBuilderSink source, long byteCount) {
        source.getClass();
        source.skip(byteCount);
    }
}
