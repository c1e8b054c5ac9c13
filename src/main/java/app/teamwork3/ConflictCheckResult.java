/*
 * Holds a file conflict check reply: conflict entries and notice records. The inherited enabled
 * flag and label serve as the success flag and error message.
 */
package app.teamwork3;

import app.bug.FileInfo;
import app.bug.FileRecord;
import app.model8.BaseItem;

public class ConflictCheckResult extends BaseItem {

    private FileInfo[] conflicts;
    private FileRecord[] notices;

    public FileInfo[] getConflicts() {
        return conflicts;
    }

    public void setConflicts(FileInfo[] conflicts) {
        this.conflicts = conflicts;
    }

    public FileRecord[] getNotices() {
        return notices;
    }

    public void setNotices(FileRecord[] notices) {
        this.notices = notices;
    }
}
