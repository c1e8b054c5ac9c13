package license.ui;

import java.io.File;

/** Pairs a flag with a file. */
class FileFlag {
    /**
     * A plain immutable pair.
     */
    public final boolean enabled;
    public final File file;

    /**
     * Construct a new record.
     *
     * @param enabled the flag
     * @param file    the file
     */
    public FileFlag(boolean enabled, File file) {
        this.enabled = enabled;
        this.file = file;
    }
}
