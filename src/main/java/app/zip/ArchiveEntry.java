package app.zip;

import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

/**
 * An entry of a zip archive: its name, method, sizes and CRC, handed on to commons-compress.
 */
public class ArchiveEntry extends ZipArchiveEntry {

    /** A new entry, stamped with the current time. */
    public ArchiveEntry(String name) {
        super(name);
        setTime(System.currentTimeMillis());
    }

    /** A copy of an entry read from an archive, so that its stored data can be copied as it is. */
    public ArchiveEntry(ZipArchiveEntry entry) throws ZipException {
        super(entry);
    }
}
