/*
 * Sorts LogEntry objects by ascending index, e.g. 2 before 5, by subtracting the indexes.
 * Non-LogEntry objects make compare throw ClassCastException.
 */
package clearcase;

import java.util.Comparator;

class LogEntryComparator implements Comparator {

    final HistoryLoader owner;

    LogEntryComparator(HistoryLoader owner) {
        this.owner = owner;
    }

    public int compareByIndex(LogEntry entry1, LogEntry entry2) {
        return entry1.getIndex() - entry2.getIndex();
    }

    public int compare(Object first, Object second) {
        return compareByIndex((LogEntry) first, (LogEntry) second);
    }
}
