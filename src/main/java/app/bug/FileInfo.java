package app.bug;

import app.checkin.serial.ConflictInfo;

/**
 * One file conflict that the server reports when a project is updated: the conflict record of
 * {@link ConflictInfo} under the names the team-server conflict codec and its callers use.
 * The kind of conflict is what callers read as the status or the file type of the entry: it picks
 * the handler that settles the conflict, and 1 marks a plain conflict.
 */
public class FileInfo extends ConflictInfo {

    public String getFileId() {
        return getTwFileId();
    }

    public void setFileId(String fileId) {
        setTwFileId(fileId);
    }

    public String getConflictFileId() {
        return getConflictTwFileId();
    }

    public void setConflictFileId(String conflictFileId) {
        setConflictTwFileId(conflictFileId);
    }

    public int getStatus() {
        return getConflictType();
    }

    public int getFileType() {
        return getConflictType();
    }

    public int getRevision() {
        return getLatestRevision();
    }
}
