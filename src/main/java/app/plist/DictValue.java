/*
 * Keyed item holding a nested Dict, rendered as key = {...}; with the key quoted as needed.
 */
package app.plist;

public class DictValue extends Item {
	private Dict	value;
	
	public DictValue(String key, Dict value) {
		super(key);
		this.value = value;
	}
	public Dict getValue() {
		return value;
	}
	public String render() {
		return getQuotedKey() + " = " + value.render() + ";";
	}
}
