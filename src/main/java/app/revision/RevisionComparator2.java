package app.revision;

import java.util.Comparator;

import app.svn2.LogEntry;

/**
 * A comparator used to sort the revision lists.
 * 
 */
class RevisionComparator2 implements Comparator {
	final RevisionTableModel2 model;
	
	RevisionComparator2( RevisionTableModel2 m ) { model = m; }

    /** Compares two log entries. */
    public int compare(Object arg0, Object arg1) {
		// Entries that are not LogEntry objects compare equal, so their order is left as it is.
		if (arg0 instanceof LogEntry && arg1 instanceof LogEntry) {
			LogEntry log0 = (LogEntry) arg0;
			LogEntry log1 = (LogEntry) arg1;
			int date0 = log0.getIndex();
			int date1 = log1.getIndex();
			// The subtraction sorts higher revisions first; this is safe only while revision
			// numbers stay non-negative.
			return date1 - date0;
		}
		return 0;
	}
}
