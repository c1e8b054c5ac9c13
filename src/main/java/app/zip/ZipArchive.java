package app.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import app.io.CachedRandomAccessFile;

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
