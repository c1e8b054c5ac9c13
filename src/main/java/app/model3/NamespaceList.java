/*
 * Keeps an ordered, duplicate-free list of namespaces in a Vector; add and remove ignore null and
 * report whether the list changed, and toArray casts the items into a typed array cached until the
 * next change.
 */
package app.model3;

import java.util.Vector;

/*
 * Container for namespaces
 */
public class NamespaceList {

	private Vector items = new Vector();
	
	public NamespaceList() {
		super();
	}
	
	public boolean add(Namespace element) {
		if (element != null && !items.contains(element)) {
			cache = null;
			items.add(element);
			return true;
		}
		return false;
	}
	
	public int indexOf(Namespace namespace) {
		return items.indexOf(namespace);
	}

	public boolean remove(Namespace element) {
		if (element != null && items.contains(element)) {
			cache = null;
			items.remove(element);
			return true;
		}
		return false;
	}
	
	public int size() {
		return items.size();
	}
	
	private Namespace[] cache = null;
	
	/**
	 * Each caller gets the same array until add or remove clears it.
	 */
	public Namespace[] toArray() {
		if (cache == null) {
			Object[] oArray = items.toArray();
			cache = new Namespace[oArray.length];
			for (int i=0; i < oArray.length; i++) {
				cache[i] = (Namespace) oArray[i];
			}
		}
		return cache;
	}

}
