/*
 * Extends Properties so that put rejects a value already held under another key, and adds a
 * reverse lookup from value to key that caches each hit.
 */
package app.properties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * {@linkplain Properties} which check if the value already exists in it or not.
 */

public class UniqueProperties extends Properties {
	private static final long serialVersionUID = 9148782293891877974L;
	private HashMap valueToKey = new HashMap();

	@Override
	public synchronized Object put(Object key, Object val) {
		checkUnique(key, val);
		return super.put(key, val);
	}

	public void checkUnique(Object key, Object val) {		
		// An existing value passes only if this key already holds it, so re-putting an identical
		// pair succeeds.
		if (this.containsValue(val) && !val.equals(this.get(key))) {
			throw new RuntimeException(val + " is duplicated[" + key + "]!");
		}
	}
	
	public String getKey(String val) {
		if (val == null) {
			return null;
		}
		String key = (String) valueToKey.get(val);
		if (key != null) {
			return key;
		}

		Set keys = keySet();
		for (Iterator i = keys.iterator(); i.hasNext();) {
			key = (String) i.next();
			if (this.get(key).equals(val)) {
				valueToKey.put(val, key);
				return key;
			}
		}

		// A miss returns the value itself, not null.
		return  val;
	}

}
