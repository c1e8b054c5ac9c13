/*
 * Holds string settings by key; only code in this package, such as SettingsParser, can add entries
 * through put.
 */
package app.settings4;

import java.util.HashMap;
import java.util.Map;

public class Settings {

	private final Map<String,String> values   = new HashMap<String,String>();

	void put(String key, String value) {
		values.put(key, value);
	}

	public String get(String key) {
		return values.get(key);
	}

	public int getInt(String key) {
		// Parses as a float and truncates, so "12.7" gives 12; a missing key makes the parse
		// throw.
		return (int)Float.parseFloat(values.get(key));
	}

	public boolean containsAll(String... keys) {
		if (keys == null || keys.length == 0) return false;
		for (String key : keys)
			if (!values.containsKey(key)) return false;
		return true;
	}
}
