package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.StandardOpenOption;

/**
 * A file open for reading at any position. loadIntoMemory takes its whole content into memory;
 * reads are then served from there and the file is closed, so it may be replaced meanwhile.
 */
public class CachedRandomAccessFile implements SeekableByteChannel {

    private FileChannel channel;
    private byte[] data;
    private long position;
    private boolean open = true;

    public CachedRandomAccessFile(File file) throws IOException {
        channel = FileChannel.open(file.toPath(), StandardOpenOption.READ);
    }

    public synchronized long length() throws IOException {
        return data != null ? data.length : channel.size();
    }

    public synchronized void loadIntoMemory() throws IOException {
        if (data != null || !open) {
            return;
        }
        long size = channel.size();
        if (size > Integer.MAX_VALUE - 8) {
            throw new IOException("File too large to load into memory: " + size);
        }
        ByteBuffer buffer = ByteBuffer.allocate((int) size);
        while (buffer.hasRemaining() && channel.read(buffer, buffer.position()) >= 0) {
        }
        data = buffer.array();
        channel.close();
        channel = null;
    }

    @Override
    public synchronized int read(ByteBuffer dst) throws IOException {
        if (!open) {
            throw new IOException("closed");
        }
        int n;
        if (data != null) {
            if (position >= data.length) {
                return -1;
            }
            n = (int) Math.min(dst.remaining(), data.length - position);
            dst.put(data, (int) position, n);
        } else {
            n = channel.read(dst, position);
            if (n < 0) {
                return -1;
            }
        }
        position += n;
        return n;
    }

    @Override
    public int write(ByteBuffer src) {
        throw new NonWritableChannelException();
    }

    @Override
    public synchronized long position() {
        return position;
    }

    @Override
    public synchronized SeekableByteChannel position(long newPosition) {
        position = newPosition;
        return this;
    }

    @Override
    public long size() throws IOException {
        return length();
    }

    @Override
    public SeekableByteChannel truncate(long size) {
        throw new NonWritableChannelException();
    }

    @Override
    public synchronized boolean isOpen() {
        return open;
    }

    @Override
    public synchronized void close() throws IOException {
        open = false;
        data = null;
        if (channel != null) {
            channel.close();
        }
    }
}
