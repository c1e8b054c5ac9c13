package app.archive;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EntryOutputStream extends OutputStream {

    private Entry entry;

    public EntryOutputStream(Entry entry, boolean append) throws IOException {
        setEntry(entry);
        getEntry().registerOutputStream(this);
        getEntry().setWriting(true);
        open(append);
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
