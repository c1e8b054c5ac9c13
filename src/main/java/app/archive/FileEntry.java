/*
 * Entry whose bytes live in a file on disk. Its streams read and write that file, and discard
 * deletes the file and clears the reference.
 */
package app.archive;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

class FileEntry extends Entry {

    private File file;

    public FileEntry(ProjectArchive repository, String name, File file) {
        super(repository, name);
        setFile(file);
    }

    protected void setFile(File file) {
        this.file = file;
    }

    protected File getFile() {
        return file;
    }

    @Override
    protected void discard() {
        if (file.exists()) {
            file.delete();
        }
        file = null;
    }

    @Override
    public synchronized InputStream createInputStream() throws Exception {
        return new FileEntryInputStream(this);
    }

    @Override
    public synchronized OutputStream createOutputStream(boolean append) throws Exception {
        return new FileEntryOutputStream(this, append);
    }

    /**
     * Asks the file system on each call, so the value follows writes made through open streams; a
     * missing or discarded file reports 0.
     */
    @Override
    public long length() {
        if (file != null && file.exists()) {
            return file.length();
        } else {
            return 0;
        }
    }
}
