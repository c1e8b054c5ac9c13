/*
 * Implements SeekableInput over a byte array in memory, with one position that reads advance and
 * seek sets freely. load reads a whole file into such an array. close drops the array, after which
 * every call that checks the array throws IOException.
 */
package app.file;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.io.SeekableInput;

public class ByteArrayReadOnlyFile implements SeekableInput {

    private byte[] data;
    private long position = 0;

    public ByteArrayReadOnlyFile(byte[] data) {
        this.data = data;
    }

    public long length() throws IOException {
        checkOpen();
        return data.length;
    }

    public long getFilePointer() throws IOException {
        checkOpen();
        return position;
    }

    public void seek(long pos) throws IOException {
        checkOpen();
        this.position = pos;
    }

    public int read() throws IOException {
        checkOpen();
        if (position >= data.length) {
            return -1;
        } else {
            return data[(int) (position++)] & 0xFF;
        }
    }

    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        checkOpen();
        // Example: with 10 bytes, position 8 and len 5, copy is 2; at position 10 or beyond, copy
        // is 0 or negative and -1 is returned.
        int copy = (int) Math.min(data.length - position, len);
        if (copy > 0) {
            System.arraycopy(data, (int) position, b, off, copy);
            position += copy;
            return copy;
        } else {
            return -1;
        }
    }

    public void readFully(byte[] b) throws IOException {
        readFully(b, 0, b.length);
    }

    public void readFully(byte[] b, int off, int len) throws IOException {
        // A zero-length request never throws; otherwise any short read, including -1 at the end,
        // raises EOFException.
        if (read(b, off, len) < len && len > 0) {
            throw new EOFException();
        }
    }

    public int skipBytes(int n) throws IOException {
        checkOpen();
        // Clamped to the bytes left, so skipping past the end returns fewer than n.
        int n2 = (int) Math.min(n, data.length - position);
        position += n2;
        return n2;
    }

    public void close() throws IOException {
        data = null;
    }

    private final void checkOpen() throws IOException {
        if (data == null) {
            throw new IOException("Read only file has been closed!");
        }
    }

    /**
     * The array is sized from File.length before reading, so readFully fails with EOFException if
     * the file turns out shorter; the stream is closed either way.
     */
    public static ByteArrayReadOnlyFile load(File file) throws IOException {
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[(int) file.length()];
            in.readFully(buffer);
            return new ByteArrayReadOnlyFile(buffer);
        } finally {
            in.close();
        }
    }
}
