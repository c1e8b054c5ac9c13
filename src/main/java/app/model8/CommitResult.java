package app.model8;

/**
 * The reply of the teamwork provider to a commit: whether it succeeded, and its error message where it failed.
 * A successful commit gives the new revision and whether the project's files went with it; a
 * commit refused because the server holds a newer version gives the file to commit again after
 * the update.
 */
public class CommitResult extends BaseItem {
    private int revision;
    private boolean filesCommitted;
    private boolean newerVersion;
    private java.io.File recommitFile;

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public boolean isFilesCommitted() {
        return filesCommitted;
    }

    public void setFilesCommitted(boolean filesCommitted) {
        this.filesCommitted = filesCommitted;
    }

    public boolean isNewerVersion() {
        return newerVersion;
    }

    public void setNewerVersion(boolean newerVersion) {
        this.newerVersion = newerVersion;
    }

    public java.io.File getRecommitFile() {
        return recommitFile;
    }

    public void setRecommitFile(java.io.File recommitFile) {
        this.recommitFile = recommitFile;
    }

    public boolean hasNewerVersion() {
        return isNewerVersion();
    }
}
