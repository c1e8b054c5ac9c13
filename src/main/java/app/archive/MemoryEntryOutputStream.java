/*
 * Write stream for a MemoryEntry that gathers bytes in a ByteArrayOutputStream. It stores them in
 * the entry only through flushToEntry, which close calls, so readers see the old data until then.
 */
package app.archive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.util.Logger;

class MemoryEntryOutputStream extends EntryOutputStream {

    /**
     * These fields have no initializers, so the values open sets while the parent constructor runs
     * are kept.
     */
    private boolean append;

    private ByteArrayOutputStream buffer;

    public MemoryEntryOutputStream(MemoryEntry entry, boolean append) throws IOException {
        super(entry, append);
    }

    private MemoryEntry getEntry5() {
        return (MemoryEntry) getEntry();
    }

    /**
     * In append mode the buffer is first filled with the entry's current bytes, so 3 stored bytes
     * plus 2 written ones give 5 on close; otherwise close replaces the data. A failing seed write
     * is only logged.
     */
    @Override
    protected void open(boolean append) {
        setAppend(append);
        buffer = new ByteArrayOutputStream();
        if (isAppend()) {
            byte[] data = getEntry5().getData();
            if (data != null) {
                try {
                    buffer.write(data);
                } catch (IOException ex) {
                    Logger.log(ex);
                }
            }
        }
    }

    private void setAppend(boolean append) {
        this.append = append;
    }

    private boolean isAppend() {
        return append;
    }

    @Override
    public synchronized void write(int b) throws IOException {
        buffer.write(b);
    }

    @Override
    public synchronized void write(byte[] b) throws IOException {
        buffer.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        buffer.write(b, off, len);
    }

    /**
     * OutputStream.flush does nothing, so the entry's data changes only through flushToEntry.
     */
    @Override
    public void flush() throws IOException {
        super.flush();
    }

    /**
     * The data is stored before the writing flag is cleared, so a reader opened right after this
     * sees the new bytes.
     */
    @Override
    public void close() throws IOException {
        flushToEntry();
        super.close();
        unregisterStream();
        getEntry().setWriting(false);
    }

    public void flushToEntry() {
        getEntry5().setData(buffer.toByteArray());
    }
}
