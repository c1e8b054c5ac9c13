package app.beans;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Set;

public class ManifestEntry {
	
	private String name;
	private Hashtable attributes;
	
	public ManifestEntry(String name) {
		this.name = name;
		this.attributes = new Hashtable();
	}
	
	public String getName() {
		return name;
	}
	
	public void putAttribute(String key, String value) {
		// Hashtable rejects null keys and values, so a null here throws a NullPointerException.
		attributes.put(key, value);
	}
	/*
	* Returns attribute keys as a Set.
	*/
	public Set getAttributeNames() {
		// The returned views are live, so changes to them change this entry.
		return attributes.keySet();
	}
	/*
	* Returns attribute values as a Collection.
	*/
	public Collection getAttributeValues() {
		return attributes.values();
	}
	/*
	* @returns attribute associated with key, or null if not found.
	*/
	public String getAttribute(String key) {
		Object object = attributes.get(key);
		if (object == null) return null;
		return object.toString();
	}
}
