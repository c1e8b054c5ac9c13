package app.checkin.serial;

import java.io.File;
import java.io.InputStream;

/**
 * Represents the contents of file.
 * May be an InputStream or File.
 *
 */
public class FileContent {
    private InputStream stream;
    private File file;
    public FileContent() {
    }

    public InputStream getStream() {
        return stream;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
