/*
 * Compresses everything written to it into an in-memory buffer. On close it stores the compressed
 * bytes in its ZipSourceEntry, together with the uncompressed size, compressed size, CRC and
 * current time. In append mode the entry's existing compressed data is first inflated and passed
 * through the new deflater, so the result is one deflate stream holding the old bytes followed by
 * the new ones. Every write overload goes to the deflater under the stream's lock.
 */
package app.archive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.util.Logger;
import app.util.zip.DeflatingOutputStream;
import app.util.zip.InflatingInputStream;

class MemoryEntryOutputStream2 extends EntryOutputStream {

    private boolean appendMode;
    private DeflatingOutputStream deflater;
    private ByteArrayOutputStream bout;

    public MemoryEntryOutputStream2(ZipSourceEntry entry, boolean append) throws IOException {
        super(entry, append);
    }

    private ZipSourceEntry getTargetEntry() {
        return (ZipSourceEntry) getEntry();
    }

    @Override
    protected void open(boolean append) {
        setAppendMode(append);
        bout = new ByteArrayOutputStream();
        deflater = new DeflatingOutputStream(bout);
        // With no stored data yet, an append behaves like a fresh write.
        if (isAppendMode()) {
            byte[] data = getTargetEntry().getData();
            if (data != null) {
                try {
                    // Re-deflate the existing content so new data is appended to it.
                    InflatingInputStream inflator = new InflatingInputStream(new ByteArrayInputStream(data));
                    byte[] buffer = new byte[1024];
                    int len;
                    // The loop stops when read returns 0 or -1; an IOException is only logged, and
                    // writing carries on after whatever had been re-deflated.
                    while ((len = inflator.read(buffer)) > 0) {
                        deflater.write(buffer, 0, len);
                    }
                    inflator.close();
                } catch (IOException e) {
                    Logger.warn(e);
                }
            }
        }
    }

    private void setAppendMode(boolean appendMode) {
        this.appendMode = appendMode;
    }

    private boolean isAppendMode() {
        return appendMode;
    }

    @Override
    public synchronized void write(int b) throws IOException {
        deflater.write(b);
    }

    @Override
    public synchronized void write(byte[] bytes) throws IOException {
        deflater.write(bytes);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        deflater.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        super.flush();
    }

    @Override
    public void close() throws IOException {
        // The deflater is closed first so it finishes its stream; only then are its byte counts
        // and CRC final and ready to store.
        deflater.close();
        ZipSourceEntry entry = getTargetEntry();
        entry.setData(bout.toByteArray());
        // The size is the deflater's input count, so after an append it includes the re-deflated
        // old content.
        entry.setSize(deflater.getBytesIn());
        entry.setCompressedSize(deflater.getBytesOut());
        entry.setCrc(deflater.getCrc());
        entry.setTime(System.currentTimeMillis());
        super.close();
        // The stream is unregistered and the writing flag cleared only after the data and metadata
        // are stored.
        unregisterStream();
        getEntry().setWriting(false);
    }
}
