package app.container;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.project.ProjectFile;
import app.storage.FileStore;

/**
 * The entries of one folder of a file store: an entry named "a/b" is the store's file
 * "folder/a/b".
 */
public class PrefixedContainer implements Container {

    private final FileStore store;
    private final String prefix;

    public PrefixedContainer(FileStore store, String folder) {
        this.store = store;
        this.prefix = folder.endsWith("/") ? folder : folder + "/";
    }

    public ContainerEntry getEntry(String name) {
        ProjectFile file = store.getEntry(prefix + name);
        return file == null ? null : new StoredEntry(name, file);
    }

    public ContainerEntry createEntry(String name) {
        return new StoredEntry(name, store.create(prefix + name));
    }

    public void release(ContainerEntry entry) {
        removeEntry(entry);
    }

    public void removeEntry(ContainerEntry entry) {
        if (entry != null) {
            store.remove(prefix + entry.getName());
        }
    }

    /** Stores every entry of the zip archive in the folder. */
    public void load(InputStream in) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
            if (!e.isDirectory()) {
                store.write(prefix + e.getName(), new ByteArrayInputStream(zip.readAllBytes()));
            }
        }
    }

    public void write(OutputStream out) throws IOException {
        ZipOutputStream zip = new ZipOutputStream(out);
        for (ProjectFile file : store.listFiles(prefix)) {
            zip.putNextEntry(new ZipEntry(file.getName().substring(prefix.length())));
            try (InputStream in = file.openInputStream()) {
                in.transferTo(zip);
            }
            zip.closeEntry();
        }
        zip.finish();
    }

    /** The files stay in the store. */
    public void close() {
    }

    private final class StoredEntry implements ContainerEntry {
        private final String name;
        private final ProjectFile file;

        StoredEntry(String name, ProjectFile file) {
            this.name = name;
            this.file = file;
        }

        public String getName() {
            return name;
        }

        public InputStream openInputStream() throws IOException {
            return file.openInputStream();
        }

        public OutputStream openOutputStream() throws IOException {
            return file.openOutputStream();
        }

        public OutputStream openOutputStream(boolean append) throws IOException {
            return file.getOutputStream(!append);
        }

        public long getLength() {
            try {
                return store.readBytes(prefix + name).length;
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
