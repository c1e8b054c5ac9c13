/*
 * Base for an Entry's write streams. Construction registers the stream and marks the entry as
 * writing before the subclass's open runs.
 */
package app.archive;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EntryOutputStream extends OutputStream {

    private Entry entry;

    /**
     * If open throws an IOException or runtime exception, the writing flag and the registration
     * are rolled back so the entry can be opened again.
     */
    public EntryOutputStream(Entry entry, boolean append) throws IOException {
        setEntry(entry);
        getEntry().registerOutputStream(this);
        getEntry().setWriting(true);
        try {
            open(append);
        } catch (IOException | RuntimeException e) {
            getEntry().setWriting(false);
            unregisterStream();
            throw e;
        }
    }

    protected abstract void open(boolean append) throws IOException;

    protected void unregisterStream() {
        getEntry().unregisterOutputStream(this);
    }

    private void setEntry(Entry entry) {
        this.entry = entry;
    }

    protected Entry getEntry() {
        return entry;
    }
}
