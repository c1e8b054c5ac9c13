/*
 * Read stream for a FileEntry that opens the entry's file as its delegate; the parent constructor
 * handles registration and the read count.
 */
package app.archive;

import java.io.FileInputStream;
import java.io.InputStream;

class FileEntryInputStream extends EntryInputStream {

    public FileEntryInputStream(FileEntry entry) throws Exception {
        super(entry);
    }

    private FileEntry getEntry2() {
        return (FileEntry) super.getEntry();
    }

    @Override
    protected InputStream openDelegate() throws Exception {
        return new FileInputStream(getEntry2().getFile());
    }
}
