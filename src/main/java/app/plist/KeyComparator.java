/*
 * Orders plist items by key for Dict.render, case-sensitively, so "Zeta" sorts before "alpha".
 */
package app.plist;

import java.util.Comparator;

class KeyComparator implements Comparator {
final Dict owner;

	KeyComparator(Dict owner) {
		this.owner = owner;
	}
	public int compare(Object oa, Object ob) {
		// Any argument that is not an Item compares as less, whichever side it is on.
		if (!(oa instanceof Item && ob instanceof Item)) return -1;
		
	Item a = (Item)oa;
	Item b = (Item)ob;
	String ka = a.getKey();
	String kb = b.getKey();
	
		// Strips a leading quote and the closing quote.
		if (ka.startsWith("\"")) ka = ka.substring(1, ka.length() - 1);
		if (kb.startsWith("\"")) kb = kb.substring(1, kb.length() - 1);
		
		return ka.compareTo(kb);
	}
}
