package app.container;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The entries of a zip archive, held in memory: read from a zip with {@link #load(InputStream)}, or
 * made empty with {@link #createEntry(String)}, then read and written through streams.
 */
public class ZipContainer implements Container {

    private final Map<String, MemoryEntry> entries = new LinkedHashMap<String, MemoryEntry>();

    public ContainerEntry createEntry(String name) {
        MemoryEntry entry = new MemoryEntry(name);
        entries.put(name, entry);
        return entry;
    }

    public void release(ContainerEntry entry) {
        removeEntry(entry);
    }

    public void load(InputStream in) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                if (!e.isDirectory()) {
                    MemoryEntry entry = new MemoryEntry(e.getName());
                    entry.content = zip.readAllBytes();
                    entries.put(e.getName(), entry);
                }
            }
        }
    }

    public ContainerEntry getEntry(String name) {
        return name == null ? null : entries.get(name);
    }

    public void removeEntry(ContainerEntry entry) {
        if (entry != null && entries.get(entry.getName()) == entry) {
            entries.remove(entry.getName());
        }
    }

    public void close() {
        entries.clear();
    }

    public void write(OutputStream out) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(out);
        for (MemoryEntry entry : entries.values()) {
            zip.putNextEntry(new ZipEntry(entry.name));
            zip.write(entry.content);
            zip.closeEntry();
        }
        zip.finish();
    }

    /** An entry whose content is a byte array; a stream opened for writing sets it when closed. */
    private static final class MemoryEntry implements ContainerEntry {
        private final String name;
        private byte[] content = new byte[0];

        MemoryEntry(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public InputStream openInputStream() {
            return new ByteArrayInputStream(content);
        }

        public OutputStream openOutputStream() {
            return openOutputStream(false);
        }

        public OutputStream openOutputStream(boolean append) {
            final byte[] start = append ? content : new byte[0];
            return new ByteArrayOutputStream() {
                {
                    write(start, 0, start.length);
                }

                @Override
                public void close() {
                    content = toByteArray();
                }
            };
        }

        public long getLength() {
            return content.length;
        }
    }
}
