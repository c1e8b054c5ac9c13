package teamwork.protocol;

import app.model8.BaseItem;

/**
 * The reply of the teamwork provider to a preview of merging a project's files: whether it succeeded, and its error message where it failed.
 * Unchanged where the merge would change no file.
 */
public class FilesMergePreview extends app.model8.BaseItem {
    private boolean unchanged;

    public boolean isUnchanged() {
        return unchanged;
    }

    public void setUnchanged(boolean unchanged) {
        this.unchanged = unchanged;
    }
}
