package app.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.SeekableByteChannel;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import app.io.CachedRandomAccessFile;
import app.io.SeekableInput;

/**
 * A zip archive open for reading, handed on to commons-compress. Each entry can be read as its
 * content or as its data as stored, still compressed, to be copied into another archive.
 */
public class ZipArchive {

    private final ZipFile zip;

    public ZipArchive(File file) throws IOException {
        zip = ZipFile.builder().setFile(file).get();
    }

    public ZipArchive(CachedRandomAccessFile file) throws IOException {
        zip = ZipFile.builder().setSeekableByteChannel(file).get();
    }

    /** An archive read through a seekable input, such as a file buffered in memory. */
    public ZipArchive(SeekableInput input) throws IOException {
        zip = ZipFile.builder().setSeekableByteChannel(new InputChannel(input)).get();
    }

    /** The input as the read-only channel that commons-compress reads an archive from. */
    private static final class InputChannel implements SeekableByteChannel {
        private final SeekableInput input;
        private boolean open = true;

        InputChannel(SeekableInput input) {
            this.input = input;
        }

        public int read(ByteBuffer dst) throws IOException {
            byte[] bytes = new byte[dst.remaining()];
            int n = input.read(bytes, 0, bytes.length);
            if (n > 0) {
                dst.put(bytes, 0, n);
            }
            return n;
        }

        public int write(ByteBuffer src) {
            throw new NonWritableChannelException();
        }

        public long position() throws IOException {
            return input.getFilePointer();
        }

        public SeekableByteChannel position(long newPosition) throws IOException {
            input.seek(newPosition);
            return this;
        }

        public long size() throws IOException {
            return input.length();
        }

        public SeekableByteChannel truncate(long size) {
            throw new NonWritableChannelException();
        }

        public boolean isOpen() {
            return open;
        }

        public void close() throws IOException {
            open = false;
            input.close();
        }
    }

    /** The entries, in the order of the archive's directory. */
    public Enumeration getEntries() throws ZipException {
        Vector entries = new Vector();
        for (Enumeration<ZipArchiveEntry> e = zip.getEntries(); e.hasMoreElements();) {
            entries.add(new ArchiveEntry(e.nextElement()));
        }
        return entries.elements();
    }

    public Enumeration entries() throws ZipException {
        return getEntries();
    }

    /** The entry of that name, or null. */
    public ArchiveEntry getEntry(String name) throws ZipException {
        ZipArchiveEntry entry = zip.getEntry(name);
        return entry == null ? null : new ArchiveEntry(entry);
    }

    /** The entry's content. */
    public InputStream getInputStream(ArchiveEntry entry) throws IOException {
        return openStream(entry, true);
    }

    public InputStream getInputStream(ArchiveEntry entry, boolean decode) throws IOException {
        return openStream(entry, decode);
    }

    /** The entry's content when decode is set, else its data as stored. */
    public InputStream openStream(ArchiveEntry entry, boolean decode) throws IOException {
        ZipArchiveEntry source = zip.getEntry(entry.getName());
        if (source == null) {
            throw new ZipException("No entry " + entry.getName());
        }
        return decode ? zip.getInputStream(source) : zip.getRawInputStream(source);
    }

    public void close() throws IOException {
        zip.close();
    }
}
