package app.bug;

/**
 * One file conflict that the server reports when a project is updated: the file, the file it
 * conflicts with, the kind of conflict, its message and the server's latest revision of the file.
 * The kind of conflict is what callers read as the status or the file type of the entry: it picks
 * the handler that settles the conflict, and 1 marks a plain conflict.
 */
public class FileInfo {

    private String fileId;
    private String conflictFileId;
    private int conflictType;
    private String conflictMessage;
    private int latestRevision;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getConflictFileId() {
        return conflictFileId;
    }

    public void setConflictFileId(String conflictFileId) {
        this.conflictFileId = conflictFileId;
    }

    public int getConflictType() {
        return conflictType;
    }

    public void setConflictType(int conflictType) {
        this.conflictType = conflictType;
    }

    public int getStatus() {
        return conflictType;
    }

    public int getFileType() {
        return conflictType;
    }

    public String getConflictMessage() {
        return conflictMessage;
    }

    public void setConflictMessage(String conflictMessage) {
        this.conflictMessage = conflictMessage;
    }

    public int getLatestRevision() {
        return latestRevision;
    }

    public void setLatestRevision(int latestRevision) {
        this.latestRevision = latestRevision;
    }

    public int getRevision() {
        return latestRevision;
    }
}
