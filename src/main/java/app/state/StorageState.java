package app.state;

/**
 * What a project's storage was when it was taken: whether it held unsaved changes. A lookup that
 * only reads puts it back, so reading leaves the project as it was.
 */
public class StorageState {

    private final boolean modified;

    public StorageState(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return modified;
    }
}
