/*
 * Six independent boolean flags for a file: modified, locked, hidden, read-only, deleted and
 * synced. All start false and no setter touches another flag, so any combination can be stored,
 * such as deleted together with synced. The class enforces no relation between the flags.
 */
package app.model8;

public class FileFlags {
    private boolean modified;
    private boolean locked;
    private boolean hidden;
    private boolean readOnly;
    private boolean deleted;
    private boolean synced;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public boolean isSynced() {
        return synced;
    }
}
