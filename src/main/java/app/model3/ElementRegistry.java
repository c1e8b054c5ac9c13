/*
 * Maps string ids to model elements in a Hashtable. Lookup, registration and removal ignore a null
 * or empty id, registration also ignores a null element, and registering an id again replaces the
 * element stored under it.
 */
package app.model3;

import java.util.Hashtable;

/**
 * Model elements keyed by non-empty strings
 */
public class ElementRegistry {
	private Hashtable elementsByName = new Hashtable();
		
	public ModelElement2 findElement(String id) {
		if (id != null && id.length() > 0)
		if (elementsByName.containsKey(id)) {
			return (ModelElement2) elementsByName.get(id);
		}
		return null;
	}

	public void registerElement(String id, ModelElement2 element) {
		if (id != null && id.length() > 0)
		if (element != null) elementsByName.put(id, element);
	}
	
	public void unregisterElement(String id) {
		if (id != null && id.length() > 0) {
			elementsByName.remove(id);
		}
	}
	
	public void clearElements() {
		elementsByName.clear();
	}
	
	public int countElements() {
		return elementsByName.size();
	}

}
