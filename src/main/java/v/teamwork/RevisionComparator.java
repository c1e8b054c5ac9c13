package v.teamwork;

import java.util.Comparator;

import app.checkin.serial.CheckinLog;

/**
 * Sorts checkin logs by version, newest first.
 */
class RevisionComparator implements Comparator {

    final RevisionTableModel table;

    RevisionComparator(RevisionTableModel table) {
        this.table = table;
    }

    /**
     * Compares two checkin log objects by descending version.
     */
    @Override
    public int compare(Object obj1, Object obj2) {
        if (obj1 instanceof CheckinLog && obj2 instanceof CheckinLog) {
            CheckinLog item1 = (CheckinLog) obj1;
            CheckinLog item2 = (CheckinLog) obj2;
            // Subtraction gives descending order; e.g. versions 3 and 7 give 4, so 7 sorts first.
            return item2.getVersion() - item1.getVersion();
        }
        // Non-log objects compare equal and keep their relative order.
        return 0;
    }

}
