package app.teamwork3;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * An input stream over a temporary file that skips a number of leading bytes
 * and ends before the 8-byte trailer. The file is deleted on close.
 */
class TrailerLimitedStream extends BufferedInputStream {
    private File file;
    private long position;
    private long end;

    /**
     * @param file temporary file where the original response has been copied,
     *         the file is deleted once the stream is closed.
     * @param len number of leading bytes to skip.
     */
    public TrailerLimitedStream(File file, long len) throws IOException {
        super(new FileInputStream(file));
        this.file = file;
        // Skipping one byte at a time goes through the buffer; a skip past the end leaves later
        // reads at EOF.
        for (long i = 0L; i < len; i++) {
            super.read();
        }
        // The readable span excludes both the skipped prefix and the trailer, e.g. 100 - 10 - 8 =
        // 82.
        end = file.length() - len - 8L;
        position = 0L;
    }

    @Override
    public int read() throws IOException {
        if (position >= end) {
            return -1;
        }
        int resTmp = super.read();
        position++;
        return resTmp;
    }

    @Override
    public int read(byte[] buf, int offset, int len) throws IOException {
        if (position >= end) {
            return -1;
        }
        if (position + len > end) {
            // The request is cut to the remaining span so the trailer is never returned.
            len = (int) (end - position);
        }
        int resTmp = super.read(buf, offset, len);
        // If super.read returns -1 here, position goes down by one.
        position += resTmp;
        return resTmp;
    }

    @Override
    public synchronized int available() throws IOException {
        // This reports the bytes left in the span, not what the buffer holds; spans over 2 GB
        // overflow the int.
        return (int) (end - position);
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The file is deleted after the underlying stream is closed, as its file handle must be
        // released first.
        file.delete();
    }
}
