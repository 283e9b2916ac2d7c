/*
 * An okio Sink with two forms chosen by kind. Kind 0 forwards write, flush and close to another
 * Sink, wraps each call in the WatchdogTimeout's enter and exit, and turns an expired timeout into
 * a timeout exception. Any other kind writes buffer segments straight to an OutputStream and
 * checks an IoTimeout before each segment. In kind 0, first holds the timeout and second the sink;
 * in the other form, first holds the stream and second the timeout.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import okio.Sink;

public final class TimeoutSink implements Sink {

    /**
     * 0 selects the watchdog-wrapped Sink, and any other value selects the OutputStream form.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TimeoutSink(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void close() throws IOException {
        switch (kind) {
            case 0: {
                WatchdogTimeout asyncTimeout = (WatchdogTimeout) this.first;
                Sink sink = (Sink) this.second;
                // enter starts the watchdog, and every path below, including error paths, reaches
                // a call to exit.
                asyncTimeout.enter();
                try {
                    try {
                        sink.close();
                    } catch (IOException e) {
                        // When exit reports that the timeout fired, the IOException becomes the
                        // cause of the timeout exception; otherwise it is rethrown as it is.
                        throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable th) {
                    asyncTimeout.exit();
                    throw th;
                }
                // A call that returned normally still fails with a timeout exception, with no
                // cause, when exit reports that the timeout fired.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
                return;
            }
            // The stream form closes the OutputStream directly, with no timeout check.
            default:
                ((OutputStream) this.first).close();
                return;
        }
    }

    @Override
    public final void flush() throws IOException {
        switch (kind) {
            case 0: {
                WatchdogTimeout asyncTimeout = (WatchdogTimeout) this.first;
                Sink sink = (Sink) this.second;
                asyncTimeout.enter();
                try {
                    try {
                        sink.flush();
                    } catch (IOException e) {
                        throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                    }
                } catch (Throwable th) {
                    asyncTimeout.exit();
                    throw th;
                }
                if (asyncTimeout.exit()) {
                    throw asyncTimeout._access$newTimeoutException(null);
                }
                return;
            }
            default:
                ((OutputStream) this.first).flush();
                return;
        }
    }

    @Override
    public final IoTimeout timeout() {
        switch (kind) {
            case 0:
                return (WatchdogTimeout) this.first;
            default:
                return (IoTimeout) this.second;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((Sink) this.second) + ")";
            default:
                return "sink(" + ((OutputStream) this.first) + ")";
        }
    }

    @Override
    public final void write(StringBuilderSink stringBuilderSink, long j) throws IOException {
        switch (kind) {
            case 0: {
                // Checks j against the buffer's size, with offset 0, before anything is written.
                RangeChecks.checkOffsetAndCount(stringBuilderSink.size, 0L, j);
                // Each chunk gets its own enter and exit, so the timeout bounds one chunk rather
                // than the whole write.
                while (j > 0) {
                    BufferSegment segment = stringBuilderSink.head;
                    long j2 = 0;
                    // Take whole segments up to 64 KiB, but never more than what is left to write.
                    while (j2 < 65536) {
                        j2 += segment.limit - segment.pos;
                        // Example: j = 100000 over full 8192-byte segments. Eight segments reach
                        // 65536 and end the scan, so 65536 bytes are written; the next pass stops
                        // at 34464 once five segments pass it. Because whole segments are added, a
                        // chunk can exceed 65536 by part of its last segment.
                        if (j2 >= j) {
                            j2 = j;
                            break;
                        }
                        segment = segment.next;
                    }
                    WatchdogTimeout asyncTimeout = (WatchdogTimeout) this.first;
                    Sink sink = (Sink) this.second;
                    asyncTimeout.enter();
                    try {
                        try {
                            sink.write(stringBuilderSink, j2);
                        } catch (IOException e) {
                            throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(e) : e;
                        }
                    } catch (Throwable th) {
                        asyncTimeout.exit();
                        throw th;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout._access$newTimeoutException(null);
                    }
                    // This loop does not advance the buffer itself. It only subtracts the chunk
                    // from j and rescans from head.
                    j -= j2;
                }
                return;
            }
            default:
                RangeChecks.checkOffsetAndCount(stringBuilderSink.size, 0L, j);
                while (j > 0) {
                    ((IoTimeout) this.second).throwIfReached();
                    BufferSegment segment2 = stringBuilderSink.head;
                    // Writes at most one segment's readable bytes per pass. Example: j = 10000
                    // with 8192 readable in head writes 8192, then 1808 from the next segment.
                    int min = (int) Math.min(j, segment2.limit - segment2.pos);
                    ((OutputStream) this.first).write(segment2.data, segment2.pos, min);
                    int i = segment2.pos + min;
                    segment2.pos = i;
                    j -= min;
                    stringBuilderSink.size -= min;
                    // A fully drained segment is unlinked from the buffer's head and handed to the
                    // pool. pos and size are updated first, so the buffer stays consistent if the
                    // next write throws.
                    if (i == segment2.limit) {
                        BufferSegment pop = segment2.pop();
                        stringBuilderSink.head = pop;
                        BufferSegmentPool.recycle(segment2);
                    }
                }
                return;
        }
    }
}
