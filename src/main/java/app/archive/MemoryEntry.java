/*
 * Entry held wholly in a byte array. Output streams replace the array when they close, and input
 * streams read the array as it stands when they open. discard does nothing, so the data stays with
 * the object.
 */
package app.archive;

import java.io.InputStream;
import java.io.OutputStream;

class MemoryEntry extends Entry {

    private byte[] data;

    public MemoryEntry(ProjectArchive repository, String name) {
        super(repository, name);
    }

    @Override
    protected void discard() {
    }

    protected void setData(byte[] data) {
        this.data = data;
    }

    protected byte[] getData() {
        return data;
    }

    @Override
    public synchronized InputStream createInputStream() throws Exception {
        return new MemoryEntryInputStream(this);
    }

    @Override
    public synchronized OutputStream createOutputStream(boolean append) throws Exception {
        return new MemoryEntryOutputStream(this, append);
    }

    /**
     * An entry that was never written has null data and reports 0.
     */
    @Override
    public long length() {
        if (data != null) {
            return data.length;
        } else {
            return 0;
        }
    }
}
