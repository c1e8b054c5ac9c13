package app.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.project.ProjectFile;
import app.tree5.FileUtils;
import app.util.Logger;

/**
 * A project's files, kept under one folder. A file's name is its path below the folder, with '/'
 * between folders; a lookup of a name that holds no file answers null.
 */
public class FileStore {

    private final File folder;

    public FileStore(File folder) {
        this.folder = folder;
    }

    private File fileOf(String name) {
        return new File(folder, name);
    }

    /**
     * The file of that name, or null when the store holds none.
     */
    public ProjectFile getFile(String name) {
        File file = fileOf(name);
        return file.isFile() ? new ProjectFile(name, file) : null;
    }

    public ProjectFile findFile(String name) {
        return getFile(name);
    }

    public ProjectFile find(String name) {
        return getFile(name);
    }

    public ProjectFile getEntry(String name) {
        return getFile(name);
    }

    public ProjectFile entry(String name) {
        return getFile(name);
    }

    public boolean exists(String name) {
        return getFile(name) != null;
    }

    /**
     * Makes the file, empty, unless the store holds it already; either way returns it, or null
     * when it can't be made.
     */
    public ProjectFile createFile(String name) {
        File file = fileOf(name);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
        return getFile(name);
    }

    public ProjectFile create(String name) {
        return createFile(name);
    }

    public ProjectFile addFile(String name) {
        return createFile(name);
    }

    /**
     * Takes in a file of another store under its own name; one this store holds already stays as
     * it is.
     */
    public void addEntry(ProjectFile file) {
        if (file == null || getFile(file.getName()) != null) {
            return;
        }
        try (InputStream in = file.getInputStream()) {
            write(file.getName(), in);
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    /**
     * Replaces the content of the file of that name, making it if needed.
     */
    public void write(String name, InputStream in) throws IOException {
        FileUtils.copyToFile(in, fileOf(name));
    }

    /**
     * A store on disk keeps no file as bytes alone.
     */
    public boolean isStoredAsBytes(String name) {
        return false;
    }

    public byte[] readBytes(String name) throws IOException {
        return Files.readAllBytes(fileOf(name).toPath());
    }

    /**
     * Deletes the file of that name; false when the store held none.
     */
    public boolean remove(String name) {
        File file = fileOf(name);
        return file.isFile() && file.delete();
    }

    public boolean removeFile(String name) {
        return remove(name);
    }

    public boolean deleteFile(String name) {
        return remove(name);
    }

    public boolean deleteFile(ProjectFile file) {
        return remove(file.getName());
    }

    public boolean delete(String name) {
        return remove(name);
    }

    public boolean delete(ProjectFile file) {
        return remove(file.getName());
    }

    public boolean deleteEntry(String name) {
        return remove(name);
    }

    /**
     * Every file of the store, by name.
     */
    public ProjectFile[] getFiles() {
        List<ProjectFile> files = new ArrayList<ProjectFile>();
        collect(folder, "", files);
        return files.toArray(new ProjectFile[files.size()]);
    }

    /** How many files the store holds. */
    public int count() {
        return getFiles().length;
    }

    public int getCount() {
        return count();
    }

    public Iterator files() {
        return Arrays.asList(getFiles()).iterator();
    }

    /**
     * The files whose names start with the prefix.
     */
    public ProjectFile[] listFiles(String prefix) {
        List<ProjectFile> files = new ArrayList<ProjectFile>();
        for (ProjectFile file : getFiles()) {
            if (file.getName().startsWith(prefix)) {
                files.add(file);
            }
        }
        return files.toArray(new ProjectFile[files.size()]);
    }

    private static void collect(File dir, String prefix, List<ProjectFile> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                collect(child, name + "/", files);
            } else {
                files.add(new ProjectFile(name, child));
            }
        }
    }
}
