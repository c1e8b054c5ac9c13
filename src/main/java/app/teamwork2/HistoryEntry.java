package app.teamwork2;

/**
 * An entry of a project's history of opened items (Project2.getHistory), found by its key and
 * ordered by the time it was last used (touch).
 */
public class HistoryEntry {

    private long lastUsed;

    public String getKey() {
        return null;
    }

    /** Marks the entry used at that time. */
    public void touch(long time) {
        lastUsed = time;
    }

    public long getLastUsed() {
        return lastUsed;
    }
}
