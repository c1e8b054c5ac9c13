/*
 * Stand-in for the IntelliJ IDEA host's virtual file system (not served; only its openapi 7.0.3
 * is): a VirtualFile over a file of this machine, the local file system that finds one by its
 * path and tells its listeners of a file saved, and the virtual file manager that gives that file
 * system. One stand-in a path, so the plug-in's maps of files keep them.
 */
package standin.idea;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileSystem;

public class HostFile {

    private static final Map<String, HostFile> files = new HashMap<String, HostFile>();
    private static final FileSystem fileSystem = new FileSystem();

    final File file;

    private HostFile(File file) {
        this.file = file;
    }

    /** The virtual file of the path, or null where nothing is there. */
    public static synchronized VirtualFile of(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        File key = file.getAbsoluteFile().toPath().normalize().toFile();
        HostFile standIn = files.get(key.getPath());
        if (standIn == null) {
            standIn = new HostFile(key);
            files.put(key.getPath(), standIn);
        }
        return HostAdapter.as(VirtualFile.class, standIn);
    }

    /**
     * Writes the text as the file's content, as the IDE saves an edited document, and tells the
     * local file system's listeners that it changed.
     */
    public static void save(File file, String text) throws IOException {
        long old = file.lastModified();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        fileSystem.contentsChanged(new VirtualFileEvent(null, of(file), of(file.getParentFile()), old, file.lastModified()));
    }

    public static File fileOf(VirtualFile file) {
        return file == null ? null : new File(file.getPath());
    }

    public String getName() {
        return file.getName();
    }

    public String getPath() {
        return file.getPath().replace(File.separatorChar, '/');
    }

    public VirtualFileSystem getFileSystem() {
        return HostAdapter.as(VirtualFileSystem.class, fileSystem);
    }

    public boolean isWritable() {
        return file.canWrite();
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public boolean isValid() {
        return file.exists();
    }

    public VirtualFile[] getChildren() {
        File[] children = file.listFiles();
        if (children == null) {
            return new VirtualFile[0];
        }
        Arrays.sort(children);
        VirtualFile[] result = new VirtualFile[children.length];
        for (int i = 0; i < children.length; i++) {
            result[i] = of(children[i]);
        }
        return result;
    }

    /** A new empty file of that name in this folder. */
    public VirtualFile createChildData(Object requestor, String name) throws IOException {
        File child = new File(file, name);
        child.createNewFile();
        return of(child);
    }

    public VirtualFile createChildDirectory(Object requestor, String name) {
        File child = new File(file, name);
        child.mkdir();
        return of(child);
    }

    /** Each read goes to the disk, so there is nothing to refresh. */
    public void refresh(boolean asynchronous, boolean recursive) {
    }

    public String toString() {
        return getPath();
    }

    /** The virtual file manager: the local file system under its protocol. */
    public static class Manager {
        public VirtualFileSystem getFileSystem(String protocol) {
            return "file".equals(protocol) ? HostAdapter.as(VirtualFileSystem.class, fileSystem) : null;
        }

        public String toString() {
            return "virtual file manager";
        }
    }

    /** The local file system: it finds a file by its path, and holds the listeners to its files. */
    public static class FileSystem {
        private final List<VirtualFileListener> listeners = new ArrayList<VirtualFileListener>();

        public void addVirtualFileListener(VirtualFileListener listener) {
            listeners.add(listener);
        }

        public void removeVirtualFileListener(VirtualFileListener listener) {
            listeners.remove(listener);
        }

        /** The host's event for a file whose content has changed, to each listener. */
        void contentsChanged(VirtualFileEvent event) {
            for (VirtualFileListener listener : new ArrayList<VirtualFileListener>(listeners)) {
                listener.contentsChanged(event);
            }
        }

        public VirtualFile findFileByPath(String path) {
            return of(new File(path));
        }

        public String getProtocol() {
            return "file";
        }

        public String toString() {
            return "local file system";
        }
    }
}
