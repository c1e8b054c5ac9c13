/*
 * Supplies input for a ZipSourceEntry from its in-memory array; openDelegate gives a fresh stream
 * over the stored bytes, which MemoryEntryOutputStream2 writes in compressed form, with no
 * inflating here.
 */
package app.archive;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

class MemoryEntryInputStream2 extends EntryInputStream {

    public MemoryEntryInputStream2(ZipSourceEntry entry) throws Exception {
        super(entry);
    }

    private ZipSourceEntry getSourceEntry() {
        return (ZipSourceEntry) getEntry();
    }

    @Override
    protected InputStream openDelegate() throws Exception {
        return new ByteArrayInputStream(getSourceEntry().getData());
    }
}
