/*
 * Read stream for an Entry that forwards each read call to a delegate opened by the subclass's
 * openDelegate, while keeping the entry's bookkeeping. Construction registers the stream and
 * raises the entry's read count, and close undoes both exactly once.
 */
package app.archive;

import java.io.IOException;
import java.io.InputStream;

public abstract class EntryInputStream extends InputStream {

    private Entry entry;
    private InputStream delegate;
    private boolean closed;

    /**
     * Register and acquire run before openDelegate, so the subclass can reach the entry through
     * getEntry. If opening fails, both steps are undone before the exception is rethrown, leaving
     * the entry's count and list as they were.
     */
    public EntryInputStream(Entry entry) throws Exception {
        setEntry(entry);
        getEntry().registerInputStream(this);
        getEntry().acquire();
        try {
            delegate = openDelegate();
        } catch (Exception e) {
            unregisterStream();
            getEntry().release();
            throw e;
        }
    }

    protected abstract InputStream openDelegate() throws Exception;

    protected InputStream getDelegate() {
        return delegate;
    }

    protected void unregisterStream() {
        getEntry().unregisterInputStream(this);
    }

    private void setEntry(Entry entry) {
        this.entry = entry;
    }

    protected Entry getEntry() {
        return entry;
    }

    @Override
    public int read() throws IOException {
        return delegate.read();
    }

    @Override
    public int read(byte b[]) throws IOException {
        return delegate.read(b);
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        return delegate.read(b, off, len);
    }

    @Override
    public void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public long skip(long count) throws IOException {
        return delegate.skip(count);
    }

    @Override
    public int available() throws IOException {
        return delegate.available();
    }

    /**
     * The closed flag makes repeated close calls harmless, so release runs once per stream and
     * openCount drops only once for each reader.
     */
    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        delegate.close();
        unregisterStream();
        getEntry().release();
    }

    @Override
    public void mark(int readlimit) {
        delegate.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return delegate.markSupported();
    }
}
