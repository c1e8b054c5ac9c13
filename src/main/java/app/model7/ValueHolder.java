/*
 * Holds one mutable value, null until setValue is first called.
 */
package app.model7;

public class ValueHolder {

	private Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object newValue) {
		value = newValue;
	}
}
