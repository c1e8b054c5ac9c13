package app.revision;

import java.util.Comparator;

import app.cvs.LogEntry;

/**
 * Orders entries newest first by revision number. Anything that is not a LogEntry counts as
 * equal.
 */
class RevisionComparator implements Comparator
{

	final RevisionTableModel owner;

	RevisionComparator(RevisionTableModel owner)
	{
		super();
		this.owner = owner;
	}

	public int compare(Object obj1,Object obj2)
	{
		if (!((obj1 instanceof LogEntry) && (obj2 instanceof LogEntry)))
		{
			return 0;
		}
		LogEntry e1 = (LogEntry) obj1;
		LogEntry e2 = (LogEntry) obj2;
		// sort in reverse order...
		return e2.getRevision() - e1.getRevision();
	}
}
