/*
 * An entry held wholly in memory. Its content is a byte array of compressed data, and an
 * ArchiveEntry built in the constructor carries the name, compression method, sizes, CRC and time.
 * MemoryEntryOutputStream2 fills both when it closes, and MemoryEntryInputStream2 reads the array
 * back.
 */
package app.archive;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.zip.ArchiveEntry;

class ZipSourceEntry extends Entry {

    private byte[] data;
    private ArchiveEntry entry;

    public ZipSourceEntry(ProjectArchive repository, String path) {
        super(repository, path);
        entry = new ArchiveEntry(path);
        // The compression method is fixed when the entry is created and is never changed here.
        entry.setMethod((short) 8);
    }

    @Override
    protected void discard() {
    }

    protected void setData(byte[] data) {
        this.data = data;
    }

    protected void setSize(long size) {
        entry.setSize(size);
    }

    protected void setCompressedSize(long size) {
        entry.setCompressedSize(size);
    }

    protected void setCrc(long crc) {
        entry.setCrc(crc);
    }

    public void setTime(long time) {
        entry.setTime(time);
    }

    protected byte[] getData() {
        return data;
    }

    /**
     * Returns the stored bytes unchanged; `data` is null until an output stream has closed.
     */
    public synchronized InputStream openDataStream() {
        return new ByteArrayInputStream(data);
    }

    @Override
    public synchronized InputStream createInputStream() throws Exception {
        return new MemoryEntryInputStream2(this);
    }

    @Override
    public synchronized OutputStream createOutputStream(boolean append) throws Exception {
        return new MemoryEntryOutputStream2(this, append);
    }

    @Override
    public long length() {
        // Reports the uncompressed size recorded at close, not the length of the stored array.
        return entry.getSize();
    }

    public ArchiveEntry getArchiveEntry() {
        return entry;
    }
}
