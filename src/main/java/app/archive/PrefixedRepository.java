/*
 * ProjectArchive that forwards each overridden call to a wrapped archive, first passing path and
 * name arguments through deleteRecursive to put them under a fixed folder. Calls that take Entry
 * objects, indexes, files or streams, and the listing methods, pass through unchanged, so results
 * such as getEntries or getRootEntries cover the whole wrapped archive. equals, hashCode and
 * toString also answer for the wrapped archive.
 */
package app.archive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

public class PrefixedRepository extends ProjectArchive {

    /**
     * The archive that every call goes to; getMode returns it.
     */
    private ProjectArchive repository;

    /**
     * Folder put in front of paths; deleteRecursive adds a trailing '/' when it is missing.
     */
    private String prefix;

    public PrefixedRepository(ProjectArchive repository, String prefix) {
        init(repository, prefix);
    }

    private void init(ProjectArchive repository, String prefix) {
        setRepository(repository);
        setPath(prefix);
    }

    private void setRepository(ProjectArchive repository) {
        this.repository = repository;
    }

    private ProjectArchive getMode() {
        return repository;
    }

    private void setPath(String prefix) {
        this.prefix = prefix;
    }

    private String getPath() {
        return prefix;
    }

    // Prepends the prefix (ending in '/') unless the path already starts with it.
    private String deleteRecursive(String path) {
        // With prefix "res", "img/a.png" becomes "res/img/a.png" and "res/img/a.png" is left
        // alone. "resources/x" does not start with "res/", so it still gets the prefix.
        String prefix = getPath();
        if (!prefix.endsWith("/")) {
            prefix += "/";
        }
        if (!path.startsWith(prefix)) {
            path = prefix + path;
        }
        return path;
    }

    /**
     * The entry is passed on as it is; its name is not checked against the prefix.
     */
    @Override
    public void addPending(Entry entry) {
        getMode().addPending(entry);
    }

    @Override
    public boolean exportToEntry(String path) {
        path = deleteRecursive(path);
        return getMode().exportToEntry(path);
    }

    @Override
    public boolean importArchive(String path) {
        path = deleteRecursive(path);
        return getMode().importArchive(path);
    }

    /**
     * The wrapped archive receives the prefixed path, so with prefix "res" a request for "a.txt"
     * resolves to "res/a.txt".
     */
    @Override
    public Entry obtainEntry(String origPath) {
        String path = deleteRecursive(origPath);
        return getMode().obtainEntry(path);
    }

    @Override
    public boolean deletePath(String origPath) {
        String path = deleteRecursive(origPath);
        return getMode().deletePath(path);
    }

    @Override
    public void releaseEntry(Entry entry) {
        getMode().releaseEntry(entry);
    }

    @Override
    public boolean removePath(String origPath) {
        String path = deleteRecursive(origPath);
        return getMode().removePath(path);
    }

    @Override
    public void flush() {
        getMode().flush();
    }

    /**
     * Equality is decided by the wrapped archive against obj, and hashCode is the wrapped
     * archive's, so wrappers with different prefixes over one archive share a hash code.
     */
    @Override
    public boolean equals(Object obj) {
        return getMode().equals(obj);
    }

    @Override
    public void reset() {
        getMode().reset();
    }

    @Override
    public void close() {
        getMode().close();
    }

    @Override
    public void closeArchive(boolean removeTemp) {
        getMode().closeArchive(removeTemp);
    }

    /**
     * Not prefixed: the index counts through the wrapped archive's full entry order.
     */
    @Override
    public Entry getEntry(int index) {
        return getMode().getEntry(index);
    }

    @Override
    public Entry findEntry(String name) {
        name = deleteRecursive(name);
        return getMode().findEntry(name);
    }

    @Override
    public Entry[] getRootEntries(int closeOpenEntries) {
        return getMode().getRootEntries(closeOpenEntries);
    }

    @Override
    public Entry[] getEntries() {
        return getMode().getEntries();
    }

    @Override
    public int hashCode() {
        return getMode().hashCode();
    }

    @Override
    public boolean exists(String name) {
        name = deleteRecursive(name);
        return getMode().exists(name);
    }

    @Override
    public boolean isDirectory2(String name) {
        name = deleteRecursive(name);
        return getMode().isDirectory2(name);
    }

    @Override
    public boolean isSaving() {
        return getMode().isSaving();
    }

    @Override
    public boolean importZipEntry(String zipEntryPath) {
        zipEntryPath = deleteRecursive(zipEntryPath);
        return getMode().importZipEntry(zipEntryPath);
    }

    @Override
    public void dispose() {
        getMode().dispose();
    }

    @Override
    public byte[] zipDirectory(String folder) throws Exception {
        folder = deleteRecursive(folder);
        return getMode().zipDirectory(folder);
    }

    /**
     * open, loadFrom and the save methods act on the wrapped archive as a whole; no prefix applies
     * to files or streams.
     */
    @Override
    public boolean open(File zipFile) {
        return getMode().open(zipFile);
    }

    @Override
    public boolean loadFrom(InputStream in) {
        return getMode().loadFrom(in);
    }

    @Override
    public int size() {
        return getMode().size();
    }

    @Override
    public Iterator iterator() {
        return getMode().iterator();
    }

    @Override
    public String toString() {
        return getMode().toString();
    }

    @Override
    public Entry[] getAllEntries() {
        return getMode().getAllEntries();
    }

    @Override
    public Entry[] listEntries(boolean b) {
        return getMode().listEntries(b);
    }

    @Override
    public void save(File destination) throws RepositoryException {
        getMode().save(destination);
    }

    @Override
    public void saveFile(File destination, boolean preserve) throws RepositoryException {
        getMode().saveFile(destination, preserve);
    }

    @Override
    public void saveTo(OutputStream out) throws IOException {
        getMode().saveTo(out);
    }

    /**
     * Only the entry name gets the prefix; the stream passes through untouched.
     */
    @Override
    public boolean importStream(String entryName, InputStream in) {
        entryName = deleteRecursive(entryName);
        return getMode().importStream(entryName, in);
    }
}
