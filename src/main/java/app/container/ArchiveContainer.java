package app.container;

import java.io.IOException;
import java.io.InputStream;

/**
 * A container read from an archive: its entries are looked up by name and can be removed.
 */
public interface ArchiveContainer {

    /** Reads every entry of the archive in the stream, then closes the stream. */
    void load(InputStream in) throws IOException;

    /** The entry of that name, or null. */
    ContainerEntry getEntry(String name);

    void removeEntry(ContainerEntry entry);

    /** Lets go of every entry. */
    void close();
}
