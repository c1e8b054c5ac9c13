/*
 * Holds one past search: its words, which are fixed, and the time it was last run, which touch
 * moves to the current time.
 */
package app.search2;

public class SearchHistoryEntry {
    private final String words;
    private long searchAt;

    public SearchHistoryEntry(String words, long searchAt) {
        this.words = words;
        this.searchAt = searchAt;
    }

    public String getWords() {
        return this.words;
    }

    public long getSearchAt() {
        return this.searchAt;
    }

    public void touch() {
        this.searchAt = System.currentTimeMillis();
    }
}
