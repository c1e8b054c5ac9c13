/*
 * Comparator that orders RepoRevisionEntry objects by ascending revision number for the sort in
 * HistoryCommand. As a raw Comparator, it casts both arguments to RepoRevisionEntry.
 */
package app.clearcase.view;

import java.util.Comparator;

import app.location.RepoRevisionEntry;

class RevisionComparator implements Comparator {
    final HistoryCommand outer;

    RevisionComparator(HistoryCommand outer) {
        this.outer = outer;
    }

    public int compareRevisions(RepoRevisionEntry revisionInfo, RepoRevisionEntry revisionInfo2) {
        // For example, revisions 3 and 7 give -4, so 3 sorts first. HistoryCommand keeps only
        // positive revisions, and the difference of two positive ints cannot overflow.
        return revisionInfo.getRevision() - revisionInfo2.getRevision();
    }

    public int compare(Object o, Object o2) {
        return compareRevisions((RepoRevisionEntry)o, (RepoRevisionEntry)o2);
    }
}
