/*
 * Okio Source decorator that forwards read, timeout and close to the wrapped source. Subclasses
 * override only the calls they intercept and inherit plain forwarding for the rest.
 */
package unnamed;

import java.io.IOException;

import okio.Source;

import org.jetbrains.annotations.NotNull;

public abstract class ForwardingSource implements Source {
    @NotNull
    private final Source delegate;

    public ForwardingSource(Source source) {
        // A null source throws NullPointerException here at construction, not at first use.
        source.getClass();
        this.delegate = source;
    }

    @Deprecated
    @NotNull
    public final Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @NotNull
    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(@NotNull StringBuilderSink stringBuilderSink, long j) {
        stringBuilderSink.getClass();
        return this.delegate.read(stringBuilderSink, j);
    }

    @Override
    @NotNull
    public IoTimeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    @NotNull
    public String toString() {
        // A subclass named Counting that wraps a source printing as src yields Counting(src).
        return getClass().getSimpleName() + "(" + this.delegate + ')';
    }
}
