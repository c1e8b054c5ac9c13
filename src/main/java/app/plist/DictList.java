/*
 * Wraps a list of dicts in insertion order; toArray answers a fresh array on each call.
 */
package app.plist;

import java.util.ArrayList;
import java.util.Collection;

public class DictList {
	private final Collection	items = new ArrayList();
	
	public DictList() {
	}
	public void add(Dict value) {
		items.add(value);
	}
	public int size() {
		return items.size();
	}
	public Dict[] toArray() {
	Dict[] result = new Dict[items.size()];
	
		items.toArray(result);
		
		return result;
	}
}
