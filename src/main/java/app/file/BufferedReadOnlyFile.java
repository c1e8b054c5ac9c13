/*
 * A seekable read-only view of a file that first reads through a FileSeekableInput. Once
 * loadBuffer is called, it serves reads from an in-memory copy of the file's start. Seeks made
 * before loading shrink bufferSize to the lowest target, so the buffer covers that prefix plus
 * 4096 bytes, capped at the file length. Reads past the buffer fall back to the RandomAccessFile
 * that loadBuffer opens. `position` is kept in step in both modes, so the switch keeps the current
 * offset.
 */
package app.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.io.FileSeekableInput;
import app.io.SeekableInput;
import app.util.Logger;

public class BufferedReadOnlyFile implements SeekableInput {

    /**
     * Null before loadBuffer and again after close; in loaded mode checkOpen treats null as
     * closed.
     */
    private byte[] buffer;
    private long position = 0;
    private RandomAccessFile randomFile;
    private final File file;
    private long fileLength;
    private boolean loaded = false;
    /**
     * Used only while loaded is false; it is closed and nulled once the buffer is filled.
     */
    private SeekableInput delegate;
    /**
     * Starts at the file length and can only decrease, through seeks made before loading.
     */
    private long bufferSize;

    public BufferedReadOnlyFile(File file) throws FileNotFoundException {
        this.file = file;
        fileLength = file.length();
        bufferSize = fileLength;
        delegate = new FileSeekableInput(file);
    }

    public void loadBuffer() {
        // Example: for a 1,000,000-byte file with a seek to 200 before loading, size is 200 + 4096
        // = 4296; with no seek, the file length plus 4096 is capped to 1,000,000.
        int size = ((int) bufferSize) + 0x1000;
        if (size > fileLength) {
            size = (int) fileLength;
        }
        buffer = new byte[size];
        try {
            randomFile = new RandomAccessFile(file, "r");
            int pos = 0;
            // Reads in chunks of at most 8192 bytes and stops early at end of file.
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
            // Masking with 0xFF turns the signed byte into 0 to 255, so only end of stream returns
            // -1.
            return buffer[(int) (position++)] & 0xFF;
        }
    }

    public int read(byte[] b) throws IOException {
        if (!loaded) {
            int read = delegate.read(b);
            if (read != -1) {
                position += read;
            }
            return read;
        }
        checkOpen();
        if (position >= buffer.length) {
            Logger.log("FullBufferedReadOnlyFile2 - read(byte[]) out of buffer window");
            randomFile.seek(position);
            int read = randomFile.read(b);
            if (read != -1) {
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
            if (read != -1) {
                position += read;
            }
            return read;
        }
        checkOpen();
        if (position >= buffer.length) {
            Logger.log("FullBufferedReadOnlyFile2 - read(byte[], int, int) out of buffer window");
            randomFile.seek(position);
            int read = randomFile.read(b, off, len);
            if (read != -1) {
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
        // reach the file through randomFile.
        int n2 = (int) Math.min(n, fileLength - position);
        position += n2;
        return n2;
    }

    /**
     * Nulling the buffer makes later loaded-mode calls fail in checkOpen.
     */
    public void close() throws IOException {
        buffer = null;
        if (randomFile != null) {
            randomFile.close();
        }
        if (delegate != null) {
            try {
                delegate.close();
            } catch (IOException e) {
                Logger.warn(e);
            }
            delegate = null;
        }
    }

    private final void checkOpen() throws IOException {
        if (buffer == null) {
            throw new IOException("Read only file has been closed!");
        }
    }
}
