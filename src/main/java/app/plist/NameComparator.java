package app.plist;

import java.util.Comparator;

/**
 * Orders dicts by "name", falling back to "columnName" when the first has no name; comparison
 * ignores case.
 */
class NameComparator implements Comparator {
final DictArray owner;

	NameComparator(DictArray owner) {
		this.owner = owner;
	}
	public int compare(Object oa, Object ob) {
		if (!(oa instanceof Dict && ob instanceof Dict)) return -1;
	
	Dict da = (Dict)oa;
	Dict db = (Dict)ob;
	String na = da.getString("name");
	String nb = null;
	
		if (na != null) {
			nb = db.getString("name");
		} else {
			na = da.getString("columnName");
			if (na != null) nb = db.getString("columnName");
		}
		// A dict without a name sorts after one that has a name; two without names compare equal.
		if (na == null) return (db.getString("name") == null && db.getString("columnName") == null) ? 0 : 1;
		if (nb == null) return -1;
		
		return na.toLowerCase().compareTo(nb.toLowerCase());
	}
}
