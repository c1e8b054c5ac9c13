/*
 * Immutable holder of a name string and a value string, tagged Marked; nulls are accepted.
 */
package v.keyvalue;

public class KeyValuePair implements Marked {

	private final String _name;
	private final String _value;
	
	public KeyValuePair(String name, String value) {
		_name = name;
		_value = value;
	}
	
	public String getName() {
		return _name;
	}
	
	public String getValue() {
		return _value;
	}
}
