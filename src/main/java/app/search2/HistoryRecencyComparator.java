/*
 * Orders history entries newest first by their search time, for sorting the manager's cached
 * array.
 */
package app.search2;

import java.util.Comparator;

class HistoryRecencyComparator implements Comparator {

    final SearchHistoryManager manager;

    HistoryRecencyComparator(SearchHistoryManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Equal times give 0. Example: times 200 and 100 give -1, so the entry searched at 200 comes
     * first.
     */
    public int compareRecency(SearchHistoryEntry o1, SearchHistoryEntry o2) {
        int result = 0;
        long time1 = o1.getSearchAt();
        long time2 = o2.getSearchAt();
        if (time1 != time2) {
            // most recent first
            result = (time1 > time2 ? -1 : 1);
        }

        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareRecency((SearchHistoryEntry) o1, (SearchHistoryEntry) o2);
    }
}
