/*
 * Base of every plist entry: a key with surrounding quotes removed, a fixed depth, and a render
 * method.
 */
package app.plist;

public abstract class Item {
public static final String	INDENT = "\t";
public static final String	NEWLINE = System.getProperty("line.separator");

private final String		key;
private final int			depth;	// How nested in the plist?

	public Item(String key) {
		this(key, 0);
	}
	public Item(String key, int depth) {
		// Math.max keeps a key made of a single quote character valid: it becomes the empty key
		// instead of failing on substring(1, 0).
		if (key.startsWith("\"") && key.endsWith("\"")) key = key.substring(1, Math.max(1, key.length() - 1));
		this.key = key;
		this.depth = depth;
	}
	public String getKey() {
		return key;
	}
	public String getQuotedKey() {
		return Value.quote(key);
	}
	public abstract String render();
	public int getDepth() {
		return depth;
	}
}
