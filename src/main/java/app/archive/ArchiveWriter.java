package app.archive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Writes named entries into a zip file. The entries of a zip already there are read in first, so
 * an entry can be read back, replaced or added to; close writes them all out to the zip.
 */
public class ArchiveWriter {

    /** An entry of the archive, opened for reading. */
    public static class StoredEntry {
        private final byte[] content;

        StoredEntry(byte[] content) {
            this.content = content;
        }

        public InputStream openStream() {
            return new ByteArrayInputStream(content);
        }
    }

    private final File file;
    private final Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();

    public ArchiveWriter(File file) throws IOException {
        this.file = file;
        if (file.isFile()) {
            try (ZipFile zip = new ZipFile(file)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                    ZipEntry entry = e.nextElement();
                    try (InputStream in = zip.getInputStream(entry)) {
                        entries.put(entry.getName(), in.readAllBytes());
                    }
                }
            }
        }
    }

    /**
     * Reads the stream to its end into the entry of that name.
     *
     * @param append false to replace the entry's content, true to add to its end
     */
    public void writeEntry(String name, InputStream in, boolean append) throws IOException {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        byte[] old = entries.get(name);
        if (append && old != null) {
            content.write(old);
        }
        in.transferTo(content);
        entries.put(name, content.toByteArray());
    }

    public void write(String name, InputStream in, boolean append) throws IOException {
        writeEntry(name, in, append);
    }

    /**
     * The entry's content, or null when the archive holds no entry of that name.
     */
    public InputStream readEntry(String name) {
        StoredEntry entry = find(name);
        return entry == null ? null : entry.openStream();
    }

    public InputStream getInputStream(String name) {
        return readEntry(name);
    }

    /**
     * The entry of that name, or null when the archive holds none.
     */
    public StoredEntry find(String name) {
        byte[] content = entries.get(name);
        return content == null ? null : new StoredEntry(content);
    }

    public StoredEntry getEntry(String name) {
        return find(name);
    }

    /**
     * Writes every entry into the zip file, in the order they were first written.
     */
    public void close() throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey()));
                out.write(entry.getValue());
                out.closeEntry();
            }
        }
    }
}
