package app.project;

import java.io.File;

/**
 * When the file a project is kept in was last written; 0 for a project not kept in a file.
 */
public class FileStamp {

    private final long timestamp;

    public FileStamp(File file) {
        this.timestamp = file == null ? 0 : file.lastModified();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
