package app.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

/**
 * Writes a zip archive, handed on to commons-compress. An entry is either compressed as it is
 * written, or takes data already stored as its method, sizes and CRC say, copied as it is.
 */
public class ArchiveOutputStream extends OutputStream {

    private final ZipArchiveOutputStream out;
    private ArchiveEntry storedEntry;
    private ByteArrayOutputStream stored;

    public ArchiveOutputStream(OutputStream os) {
        out = new ZipArchiveOutputStream(os);
    }

    public void putNextEntry(ArchiveEntry entry) throws IOException {
        putEntry(entry, true);
    }

    public void putEntry(ArchiveEntry entry) throws IOException {
        putEntry(entry, true);
    }

    /** Starts an entry whose data is compressed when compress is set, else written as stored. */
    public void putEntry(ArchiveEntry entry, boolean compress) throws IOException {
        if (compress) {
            out.putArchiveEntry(entry);
        } else {
            storedEntry = entry;
            stored = new ByteArrayOutputStream();
        }
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[] {(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (stored != null) {
            stored.write(b, off, len);
        } else {
            out.write(b, off, len);
        }
    }

    public void closeEntry() throws IOException {
        if (stored != null) {
            out.addRawArchiveEntry(storedEntry, new ByteArrayInputStream(stored.toByteArray()));
            stored = null;
            storedEntry = null;
        } else {
            out.closeArchiveEntry();
        }
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
