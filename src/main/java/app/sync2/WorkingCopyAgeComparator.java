/*
 * Orders working copy files by last modification time, reversing TimeUtils.compare, so
 * WorkingCopyBackup can keep the first entries of the sorted list and delete the rest.
 */
package app.sync2;

import java.io.File;
import java.util.Comparator;

import app.time.TimeUtils;
import app.util.Logger;

class WorkingCopyAgeComparator implements Comparator {

    final WorkingCopyBackup backup;

    WorkingCopyAgeComparator(WorkingCopyBackup backup) {
        this.backup = backup;
    }

    /**
     * File.lastModified returns 0 for a missing file, and any exception is logged and treated as
     * equal (0).
     */
    public int compareModifiedTime(File f1, File f2) {
        int range = 0;
        try {
            long l1 = f1.lastModified();
            long l2 = f2.lastModified();
            range = TimeUtils.compare(l1, l2);
            // Negating the result gives the reverse of TimeUtils.compare's order.
            return range * -1;
        } catch (Exception e) {
            Logger.logException(e);
            return range;
        }
    }

    public int compare(Object o1, Object o2) {
        return compareModifiedTime((File) o1, (File) o2);
    }
}
