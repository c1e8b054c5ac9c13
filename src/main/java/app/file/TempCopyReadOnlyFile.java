/*
 * Serves seekable reads like BufferedReadOnlyFile, but first copies the file and reads only from
 * the copy, which close deletes. If copying fails, the original file is read directly. Before
 * loadBuffer, reads go through a FileSeekableInput. loadBuffer pulls into memory the prefix up to
 * the lowest earlier seek plus 4096 bytes, and keeps a RandomAccessFile on the same file for reads
 * past it. `position` follows every read, seek and skip in both modes.
 */
package app.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.io.FileSeekableInput;
import app.io.SeekableInput;
import app.util.Logger;

public class TempCopyReadOnlyFile implements SeekableInput {

    private byte[] buffer;
    private long position = 0;
    private RandomAccessFile randomFile;
    /**
     * The original file; reads use tempFile whenever one exists.
     */
    private final File file;
    private long fileLength;
    private boolean loaded = false;
    private SeekableInput delegate;
    private long bufferSize;
    /**
     * Stays open after the copy and is closed only in close.
     */
    private FileInputStream sourceStream;
    /**
     * Null when copying failed; then the original is read and close deletes nothing.
     */
    private File tempFile;

    public TempCopyReadOnlyFile(File file) throws FileNotFoundException {
        File loadFile;
        try {
            // An IOException from the copy is logged and the original is used instead; fileLength
            // comes from whichever file is actually read.
            loadFile = copyToTemp(file);
            tempFile = loadFile;
        } catch (IOException e) {
            Logger.warn(e);
            loadFile = file;
        }
        this.file = file;
        fileLength = loadFile.length();
        bufferSize = fileLength;
        delegate = new FileSeekableInput(loadFile);
    }

    // Copies the file next to the original, or to the temp directory if that fails.
    private File copyToTemp(File file) throws IOException {
        sourceStream = new FileInputStream(file);
        File tempFile = new File(file.getParentFile(), file.getName() + ".opening");
        FileOutputStream tempOutput;
        try {
            tempOutput = new FileOutputStream(tempFile);
        } catch (IOException e) {
            // The fallback passes the file name as the prefix to File.createTempFile, which
            // requires a prefix of at least three characters.
            tempFile = File.createTempFile(file.getName(), ".opening");
            tempOutput = new FileOutputStream(tempFile);
        }
        byte[] buffer = new byte[0x19000];
        int len;
        try {
            // Copies in 0x19000-byte chunks until read returns -1 or 0. If a read or write fails,
            // the partial copy is closed and deleted before the exception propagates.
            while ((len = sourceStream.read(buffer)) > 0) {
                tempOutput.write(buffer, 0, len);
            }
        } catch (IOException e) {
            try {
                tempOutput.close();
            } finally {
                tempFile.delete();
            }
            throw e;
        }
        tempOutput.close();
        return tempFile;
    }

    public void loadBuffer() {
        // Example: with a seek to 200 before loading, size is 200 + 4096 = 4296; with no seek, it
        // is capped to the file length.
        int size = ((int) bufferSize) + 0x1000;
        if (size > fileLength) {
            size = (int) fileLength;
        }
        buffer = new byte[size];
        try {
            // Opens the same file the delegate read, so positions mean the same bytes after the
            // switch.
            randomFile = new RandomAccessFile(tempFile != null ? tempFile : file, "r");
            int pos = 0;
            while (pos < buffer.length) {
                int remaining = buffer.length - pos;
                int read = (remaining > 8192) ? 8192 : remaining;
                read = randomFile.read(buffer, pos, read);
                if (read == -1) {
                    break;
                }
                pos += read;
            }
            // `loaded` flips only after the buffer is read; on an IOException the object stays in
            // delegate mode.
            loaded = true;
            if (delegate != null) {
                try {
                    delegate.close();
                } catch (IOException e) {
                    Logger.warn(e);
                }
                delegate = null;
            }
        } catch (IOException e) {
            Logger.warn(e);
        }
    }

    public long length() throws IOException {
        return fileLength;
    }

    public long getFilePointer() throws IOException {
        if (!loaded) {
            return delegate.getFilePointer();
        }
        checkOpen();
        return position;
    }

    public void seek(long pos) throws IOException {
        if (!loaded) {
            // Records the lowest position sought before loading, which bounds the later buffer.
            bufferSize = Math.min(bufferSize, pos);
            delegate.seek(pos);
            this.position = pos;
            return;
        }
        checkOpen();
        this.position = pos;
    }

    public int read() throws IOException {
        if (!loaded) {
            int read = delegate.read();
            if (read != -1) {
                position += 1;
            }
            return read;
        }
        checkOpen();
        // Past the buffer but inside the file, the byte comes from randomFile; at or beyond the
        // file length, this is end of stream.
        if (position >= buffer.length) {
            if (position >= fileLength) {
                return -1;
            }
            Logger.log("FullBufferedReadOnlyFile2 - read() out of buffer window");
            randomFile.seek(position);
            int b = randomFile.read();
            position += 1;
            return b;
        } else {
            // Masking with 0xFF gives 0 to 255, so only end of stream returns -1.
            return buffer[(int) (position++)] & 0xFF;
        }
    }

    public int read(byte[] b) throws IOException {
        if (!loaded) {
            int read = delegate.read(b);
            if (read > 0) {
                position += read;
            }
            return read;
        }
        checkOpen();
        if (position >= buffer.length) {
            Logger.log("FullBufferedReadOnlyFile2 - read(byte[]) out of buffer window");
            randomFile.seek(position);
            int read = randomFile.read(b);
            if (read > 0) {
                position += read;
            }
            return read;
        } else {
            return read(b, 0, b.length);
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (!loaded) {
            int read = delegate.read(b, off, len);
            if (read > 0) {
                position += read;
            }
            return read;
        }
        checkOpen();
        if (position >= buffer.length) {
            Logger.log("FullBufferedReadOnlyFile2 - read(byte[], int, int) out of buffer window");
            randomFile.seek(position);
            int read = randomFile.read(b, off, len);
            if (read > 0) {
                position += read;
            }
            return read;
        } else {
            // Copies only what the buffer still holds, so a read that crosses its end is short.
            // Example: buffer 4296, position 4290, len 100 gives 6 bytes.
            int copy = (int) Math.min(buffer.length - position, len);
            if (copy > 0) {
                System.arraycopy(buffer, (int) position, b, off, copy);
                position += copy;
                return copy;
            } else {
                return -1;
            }
        }
    }

    public void readFully(byte[] b) throws IOException {
        if (!loaded) {
            delegate.readFully(b);
            position += b.length;
            return;
        }
        checkOpen();
        // When the range would cross the buffer end, the whole range comes from randomFile, so
        // readFully never returns short.
        if (position + b.length > buffer.length) {
            Logger.log("FullBufferedReadOnlyFile2 - readFully(byte[]) out of buffer window");
            randomFile.seek(position);
            randomFile.readFully(b);
            position += b.length;
        } else {
            read(b);
        }
    }

    public void readFully(byte[] b, int off, int len) throws IOException {
        if (!loaded) {
            delegate.readFully(b, off, len);
            position += len;
            return;
        }
        checkOpen();
        if (position + len > buffer.length) {
            Logger.log("FullBufferedReadOnlyFile2 - readFully(byte[], int, int) out of buffer window");
            randomFile.seek(position);
            randomFile.readFully(b, off, len);
            position += len;
        } else {
            read(b, off, len);
        }
    }

    public int skipBytes(int n) throws IOException {
        if (!loaded) {
            int skipped = delegate.skipBytes(n);
            position += skipped;
            return skipped;
        }
        checkOpen();
        // Clamped to the file length rather than the buffer, because reads past the buffer still
        // reach the file.
        int n2 = (int) Math.min(n, fileLength - position);
        position += n2;
        return n2;
    }

    public void close() throws IOException {
        // Nulling the buffer makes later loaded-mode calls fail in checkOpen.
        buffer = null;
        if (randomFile != null) {
            randomFile.close();
        }
        if (sourceStream != null) {
            sourceStream.close();
        }
        if (delegate != null) {
            try {
                delegate.close();
            } catch (IOException e) {
                Logger.warn(e);
            }
            delegate = null;
        }
        // The temporary copy is deleted last, after the streams on it have been closed.
        if (tempFile != null) {
            tempFile.delete();
        }
    }

    private final void checkOpen() throws IOException {
        if (buffer == null) {
            throw new IOException("Read only file has been closed!");
        }
    }
}
