/*
 * Base type for the named items a ProjectArchive holds, whose bytes are reached only through
 * streams that subclasses build in createInputStream and createOutputStream. Each read stream
 * raises openCount through acquire and lowers it through release, while a write stream sets the
 * writing flag. openInputStream refuses while a write is open, and openOutputStream refuses while
 * a write or any read is open. Streams register themselves here, so destroy can detach them before
 * discard frees the storage.
 */
package app.archive;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class Entry {

    private ProjectArchive repository;
    private String name;
    /**
     * Count of open read streams, changed by the EntryInputStream constructor and close; isInUse
     * is true while it is above 0.
     */
    private int openCount;
    private boolean writing;
    private InputStreamList inputStreams;
    private OutputStreamList outputStreams;

    public Entry(ProjectArchive repository, String name) {
        setRepository(repository);
        setName(name);
        openCount = 0;
    }

    private void setRepository(ProjectArchive repo) {
        repository = repo;
    }

    protected ProjectArchive getRepository() {
        return repository;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps the part after the last '/' (or the last '\\' when there is no '/'), up to the last
     * '.' if that dot lies in that part. "dir/a.tar.gz" gives sep 4 and ext 9, so the result is
     * "a.tar". In "dir.v/readme" the dot at 3 lies before sep 6, so ext becomes the length and the
     * result is "readme".
     */
    public String getBaseName() {
        String name = getName();
        if (name == null || name.length() <= 0) {
            return null;
        }
        int sep = name.lastIndexOf('/');
        if (sep == -1) {
            sep = name.lastIndexOf('\\');
        }
        sep = sep + 1;
        int ext = name.lastIndexOf('.');
        if (ext == -1 || ext < sep) {
            ext = name.length();
        }
        name = name.substring(sep, ext);
        return name;
    }

    /**
     * Text after the last '.', or null when there is no dot or the dot sits before the last
     * separator of either kind: "a/b.txt" gives "txt", "a.b/c" gives null, and "a." gives "".
     */
    public String getExtension() {
        String name = getName();
        if (name == null || name.length() <= 0) {
            return null;
        }
        int ext = name.lastIndexOf('.');
        if (ext == -1 || ext < Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'))) {
            return null;
        }

        name = name.substring(ext + 1);
        return name;
    }

    /**
     * Keeps the extension; a name with no separator comes back whole, because sep + 1 is then 0.
     */
    public String getFileName() {
        String name = getName();
        if (name == null || name.length() <= 0) {
            return null;
        }
        int sep = name.lastIndexOf('/');
        if (sep == -1) {
            sep = name.lastIndexOf('\\');
        }

        name = name.substring(sep + 1);
        return name;
    }

    protected synchronized void acquire() {
        openCount++;
    }

    protected synchronized void release() {
        openCount--;
    }

    protected synchronized void setWriting(boolean writing) {
        this.writing = writing;
    }

    public boolean isInUse() {
        return openCount > 0;
    }

    public boolean isWriting() {
        return writing;
    }

    /**
     * The read count is raised in the EntryInputStream constructor that createInputStream builds,
     * not here, and that constructor releases it again if the delegate fails to open.
     */
    public synchronized InputStream openInputStream() throws Exception {
        if (isWriting()) {
            throw new Exception("File is writing by other processor: " + getName());
        }
        return createInputStream();
    }

    /**
     * The check and the creation run under this entry's monitor, and the EntryOutputStream
     * constructor sets the writing flag before it returns, so a second call throws with a message
     * naming the blocking condition.
     */
    public synchronized OutputStream openOutputStream(boolean append) throws Exception {
        boolean writing = isWriting();
        if (writing || isInUse()) {
            throw new Exception((writing ? "File is writing by other processor: " : "File is reading by other processor: ")+getName());
        }
        return createOutputStream(append);
    }

    public OutputStream getOutputStream(boolean append) throws Exception {
        return openOutputStream(append);
    }

    public synchronized OutputStream openOutputStreamDefault() throws Exception {
        return openOutputStream(false);
    }

    /**
     * The lists are made on first registration, so an entry that was never opened has none; the
     * active* methods read null as empty.
     */
    protected void registerInputStream(EntryInputStream stream) {
        if (inputStreams == null) {
            inputStreams = new VectorInputStreamList();
        }
        inputStreams.add(stream);
    }

    protected boolean unregisterInputStream(EntryInputStream stream) {
        if (inputStreams != null) {
            return inputStreams.remove(stream);
        }
        return false;
    }

    protected void registerOutputStream(EntryOutputStream stream) {
        if (outputStreams == null) {
            outputStreams = new VectorOutputStreamList();
        }
        outputStreams.add(stream);
    }

    protected boolean unregisterOutputStream(EntryOutputStream stream) {
        if (outputStreams != null) {
            return outputStreams.remove(stream);
        }
        return false;
    }

    /**
     * A snapshot array, so destroy can remove streams from the live list while it walks them.
     */
    private EntryInputStream[] activeInputStreams() {
        if (inputStreams == null) {
            return new EntryInputStream[0];
        } else {
            return inputStreams.toArray();
        }
    }

    private EntryOutputStream[] activeOutputStreams() {
        if (outputStreams == null) {
            return new EntryOutputStream[0];
        } else {
            return outputStreams.toArray();
        }
    }

    /**
     * Streams are taken off the lists but not closed; a stream closed later still calls release on
     * this entry.
     */
    public void destroy(boolean unregister) {
        //unregister all io streams
        EntryInputStream[] in = activeInputStreams();
        for (int i = in.length - 1; i >= 0; i--) {
            in[i].unregisterStream();
        }
        EntryOutputStream[] out = activeOutputStreams();
        for (int i = out.length - 1; i >= 0; i--) {
            out[i].unregisterStream();
        }
        discard();
        if (unregister) {
            getRepository().unregister(this);
        }
    }

    public void delete() {
        destroy(true);
    }

    public boolean isFree() {
        return !isInUse() && !isWriting();
    }

    protected abstract void discard();

    protected abstract InputStream createInputStream() throws Exception;

    protected abstract OutputStream createOutputStream(boolean append) throws Exception;

    public abstract long length();
}
