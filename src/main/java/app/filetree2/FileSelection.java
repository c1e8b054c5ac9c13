package app.filetree2;

/**
 * Stores a list of files that are currently selected.
 *
 */
public class FileSelection {

    private final VersionedItem[] files;

    public static FileSelection of(final VersionedItem[] files) {
        return new FileSelection(files);
    }

    public FileSelection(final VersionedItem[] files) {
        this.files = files;
    }

    public VersionedItem[] getFiles() {
        return files;
    }
}
