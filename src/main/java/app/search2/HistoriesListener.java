/*
 * Receives the search-history array once it is available, whether it came from the cache or from a
 * fresh load.
 */
package app.search2;

public interface HistoriesListener {

    public void onHistories(SearchHistoryEntry entries[]);

}
