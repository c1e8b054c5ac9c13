package app.resource;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.codesync4.FileNode2;
import app.codesync4.SourceEntry;
import app.util.Logger;

/** Opens the content of a source file of a source entry for reading. */
public class ResourceStreamOpener {

    private final SourceEntry entry;

    public ResourceStreamOpener(SourceEntry entry) {
        this.entry = entry;
    }

    public SourceEntry getEntry() {
        return entry;
    }

    /** A stream over the file, which the caller closes; null when it cannot be read. */
    public InputStream open(FileNode2 resource) {
        try {
            return new FileInputStream(resource.getFile());
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }
}
