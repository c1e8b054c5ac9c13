/*
 * Keys are upper-cased on both put and get, so "varchar" and "VARCHAR" name one entry. A null key
 * throws.
 */
package app.dbmodel;

import java.util.Hashtable;

public class TypeNameMap {
	private Hashtable entries = new Hashtable();
	
	public void put(String key, String value) {
		entries.put(key.toUpperCase(), value);
	}
	
	public String get(String key) {
		return (String) entries.get(key.toUpperCase());
	}
}
