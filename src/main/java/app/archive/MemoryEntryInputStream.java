/*
 * Read stream over a MemoryEntry's byte array. An entry that was never written, whose data is
 * null, reads as an empty stream.
 */
package app.archive;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class MemoryEntryInputStream extends EntryInputStream {

    public MemoryEntryInputStream(MemoryEntry entry) throws Exception {
        super(entry);
    }

    private MemoryEntry getEntry4() {
        return (MemoryEntry) super.getEntry();
    }

    @Override
    protected InputStream openDelegate() throws Exception {
        byte[] buff = getEntry4().getData();
        if (buff == null) {
            buff = new byte[0];
        }
        return new ByteArrayInputStream(buff);
    }
}
