package app.teamwork2;

import java.util.ArrayList;
import java.util.List;

/**
 * A project's history of opened items: each entry once by its key; the current entry is the one
 * used last.
 */
public class HistoryList {

    private final List<HistoryEntry> entries = new ArrayList<HistoryEntry>();

    public synchronized void add(HistoryEntry entry) {
        if (entry != null && !entries.contains(entry)) {
            entries.add(entry);
        }
    }

    public synchronized void remove(HistoryEntry entry) {
        entries.remove(entry);
    }

    /** The entry of that key, or null. */
    public synchronized HistoryEntry find(String key) {
        for (HistoryEntry entry : entries) {
            if (key != null && key.equals(entry.getKey())) {
                return entry;
            }
        }
        return null;
    }

    /** The entry used last, or null when the history is empty. */
    public synchronized HistoryEntry current() {
        HistoryEntry current = null;
        for (HistoryEntry entry : entries) {
            if (current == null || entry.getLastUsed() >= current.getLastUsed()) {
                current = entry;
            }
        }
        return current;
    }
}
