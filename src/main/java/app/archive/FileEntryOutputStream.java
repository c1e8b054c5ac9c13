/*
 * Write stream for a FileEntry that writes straight to the entry's file through a
 * FileOutputStream, creating missing parent directories first.
 */
package app.archive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class FileEntryOutputStream extends EntryOutputStream {

    /**
     * Has no initializer, so the value open assigns while the parent constructor runs is kept.
     */
    private FileOutputStream stream;

    public FileEntryOutputStream(FileEntry entry, boolean append) throws IOException {
        super(entry, append);
    }

    /**
     * Runs from the parent constructor, after the writing flag is set. The append flag goes to
     * FileOutputStream, so false truncates the file.
     */
    @Override
    protected void open(boolean append) throws IOException {
        File file = getEntry3().getFile();
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        stream = new FileOutputStream(file, append);
    }

    private FileEntry getEntry3() {
        return (FileEntry) getEntry();
    }

    @Override
    public void write(int b) throws IOException {
        stream.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        stream.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        stream.write(b, off, len);
    }

    @Override
    public void flush() throws IOException {
        stream.flush();
    }

    /**
     * The file is closed before the writing flag is cleared, so openInputStream keeps refusing
     * until the file is released.
     */
    @Override
    public void close() throws IOException {
        stream.close();
        unregisterStream();
        getEntry().setWriting(false);
    }
}
