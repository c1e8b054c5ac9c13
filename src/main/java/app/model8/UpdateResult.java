package app.model8;

import teamwork.data.UpdateData;

/**
 * The reply of the teamwork provider to an update that it applied to the working copy: whether it succeeded, and its error message where it failed.
 * An applied update gives the revision the copy is now at, the project file, the merged file that
 * replaces it where the update merged local changes, and the update data to release after.
 */
public class UpdateResult extends BaseItem {
    private boolean applied;
    private int revision;
    private java.io.File projectFile;
    private java.io.File mergedFile;
    private UpdateData data;

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public java.io.File getProjectFile() {
        return projectFile;
    }

    public void setProjectFile(java.io.File projectFile) {
        this.projectFile = projectFile;
    }

    public java.io.File getMergedFile() {
        return mergedFile;
    }

    public void setMergedFile(java.io.File mergedFile) {
        this.mergedFile = mergedFile;
    }

    public UpdateData getData() {
        return data;
    }

    public void setData(UpdateData data) {
        this.data = data;
    }
}
