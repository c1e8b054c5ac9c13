package app.container;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Named entries that can be read from a zip archive and written out as one.
 */
public interface Container extends EntryContainer, ArchiveContainer {

    /** Writes every entry to the stream as a zip archive. */
    void write(OutputStream out) throws IOException;

    default ContainerEntry find(String name) {
        return getEntry(name);
    }
}
