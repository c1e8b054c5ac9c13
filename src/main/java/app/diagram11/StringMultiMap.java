/*
 * Maps each key to a list of distinct strings in insertion order; addValue creates the list on
 * first use and skips values already present.
 */
package app.diagram11;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class StringMultiMap {
	
	Map<String, Collection<String>> values = new HashMap<String, Collection<String>>();

	/**
	 * E.g. addValue("k", "a", "a", "b") leaves k mapped to [a, b]; each contains check scans the
	 * whole list.
	 */
	public void addValue(String key, String value, String ...values) {
		Collection<String> collection = this.values.get(key);
		if (collection == null) {
			collection = new ArrayList<String>();
			this.values.put(key, collection);
		}
		if (!collection.contains(value))
			collection.add(value);
		if (values != null)
			for (String s : values)
				if (!collection.contains(s))
					collection.add(s);
	}
}
