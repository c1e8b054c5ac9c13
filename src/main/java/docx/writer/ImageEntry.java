package docx.writer;

import java.io.File;

/**
 * An entry that can be used to access an image from the image store.
 */

public class ImageEntry {

    private final String name;

    private final File file;

    /**
     * Created by ImageStore, which keeps each name unique within that store.
     */
    protected ImageEntry(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}
