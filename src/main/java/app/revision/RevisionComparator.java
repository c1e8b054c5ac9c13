package app.revision;

import java.util.Comparator;

import app.cvs.CvsDefaults;

/**
 * Orders entries newest first by revision number. Anything that is not a CvsDefaults counts as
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
		if (!((obj1 instanceof CvsDefaults) && (obj2 instanceof CvsDefaults)))
		{
			return 0;
		}
		CvsDefaults e1 = (CvsDefaults) obj1;
		CvsDefaults e2 = (CvsDefaults) obj2;
		// sort in reverse order...
		return e2.getRevision() - e1.getRevision();
	}
}
