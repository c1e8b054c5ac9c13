package editor.cmd;

/**
 * One row of the completion popup: the name shown, the type whose icon goes with it, and the value
 * that choosing the row inserts. A row without a value (such as a "no match" row) cannot be chosen.
 */
public class CompletionItem {

	private final String name;
	private final String identifier;
	private final Object value;

	public CompletionItem(String name, String identifier, Object value) {
		this.name = name;
		this.identifier = identifier;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	/** The type the row's icon is looked up by. */
	public String getIdentifier() {
		return identifier;
	}

	public Object getValue() {
		return value;
	}

	public boolean isSelectable() {
		return value != null;
	}

	/** Rows of a refilled list stand for the same choice when they have the same value and name. */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CompletionItem))
			return false;
		CompletionItem item = (CompletionItem) other;
		return same(value, item.value) && same(name, item.name);
	}

	@Override
	public int hashCode() {
		return (value == null ? 0 : value.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
	}

	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public String toString() {
		return name == null ? "" : name;
	}
}
