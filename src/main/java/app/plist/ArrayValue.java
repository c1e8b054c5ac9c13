/*
 * Base for keyed list items; values() answers the elements as objects.
 */
package app.plist;

public abstract class ArrayValue extends Item {
	public ArrayValue(String key) {
		super(key);
	}
	public ArrayValue(String key, int depth) {
		super(key, depth);
	}
	public abstract Object[] values();
}
