package app.support;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/**
 * A named store of artifact entries: each entry is read and written as a stream under its name.
 */
public interface ArtifactStore {

    boolean hasEntry(String entryName);

    void addEntry(String entryName);

    void removeEntry(String entryName);

    InputStream openInputStream(String entryName) throws Exception;

    OutputStream openOutputStream(String entryName) throws Exception;

    OutputStream openWritableStream(String entryName, boolean clear) throws Exception;

    String readEntryText(String entryName);

    Iterator listEntries();

    String getTypeName();

    String getLocation();
}
