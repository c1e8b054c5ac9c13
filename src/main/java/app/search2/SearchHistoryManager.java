/*
 * Keeps one shared, lazily loaded list of past searches. The first requestHistories call asks the
 * panel given to getInstance to load the list, and HistoriesCallback then fills the cache and
 * answers the listener. Later requests are answered straight from the cache. recordSearch moves a
 * repeated search to the front or adds a new one at the front, then fires historiesChanged so
 * subscribed panels ask for the list again.
 */
package app.search2;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

import app.notifications.ui.NotificationPanel;

public class SearchHistoryManager {

    public static final String historiesChangedProperty = "historiesChanged";

    private static SearchHistoryManager instance = null;

    private final PropertyChangeSupport changes;
    final NotificationPanel context;
    /**
     * Stays false until a load succeeds, so each request before then starts another load.
     * HistoriesCallback writes this field and the entries field directly.
     */
    boolean loaded = false;
    SearchHistoryEntry entries[] = null;

    /**
     * Only the first caller's panel is kept. The argument is ignored on later calls.
     */
    public static synchronized SearchHistoryManager getInstance(NotificationPanel searchContext) {
        if (instance == null) {
            instance = new SearchHistoryManager(searchContext);
        }
        return instance;
    }

    private SearchHistoryManager(NotificationPanel searchContext) {
        super();
        this.context = searchContext;
        this.changes = new PropertyChangeSupport(this);
    }

    public void requestHistories(HistoriesListener listener) {
        if (!this.loaded) {
            loadHistories(listener);
        } else {
            SearchHistoryEntry my[] = this.entries;
            listener.onHistories(my);
        }
    }

    private void loadHistories(HistoriesListener listener) {
        this.context.loadSearchHistories(new HistoriesCallback(this, listener));
    }

    public void recordSearch(String words) {
        if (isValidWord(words)) {
            SearchHistoryEntry e = findEntry(words);
            if (e != null) {
                // A repeated search gets the current time, and the sort then moves it to the
                // front.
                e.touch();
                sortByRecency();
            } else {
                e = new SearchHistoryEntry(words, System.currentTimeMillis());
                // A new entry is the newest, so putting it first keeps the array ordered without a
                // sort.
                prepend(e);
            }
            // The old value false and the new value this always differ, so PropertyChangeSupport
            // never drops the event as an unchanged value.
            this.changes.firePropertyChange(historiesChangedProperty, false, this);
        }
    }

    private void prepend(SearchHistoryEntry e) {
        if (e != null) {
            if (this.entries == null || this.entries.length == 0) {
                SearchHistoryEntry my[] = {e};
                this.entries = my;
            } else {
                int len = this.entries.length;
                SearchHistoryEntry my[] = new SearchHistoryEntry[len + 1];
                my[0] = e;
                System.arraycopy(this.entries, 0, my, 1, len);
                this.entries = my;
            }
        }
    }

    private void sortByRecency() {
        if (this.entries != null && this.entries.length > 1) {
            Arrays.sort(this.entries, new HistoryRecencyComparator(this));
        }
    }

    private static boolean isValidWord(String words) {
        return words != null && words.length() > 0;
    }

    /**
     * Matches the words exactly, with case counting. It returns the first match, or null if there
     * is none.
     */
    private SearchHistoryEntry findEntry(String words) {
        SearchHistoryEntry result = null;
        if (isValidWord(words)) {
            if (this.entries != null && this.entries.length > 0) {
                int len = this.entries.length;
                for (int n = 0; result == null && n < len; n++) {
                    SearchHistoryEntry e = this.entries[n];
                    String my = e.getWords();
                    if (words.equals(my)) {
                        result = e;
                    }
                }
            }
        }
        return result;
    }

    public void addListener(String property, PropertyChangeListener listener) {
        this.changes.addPropertyChangeListener(property, listener);
    }

    public void removeListener(String property, PropertyChangeListener listener) {
        this.changes.removePropertyChangeListener(property, listener);
    }
}
