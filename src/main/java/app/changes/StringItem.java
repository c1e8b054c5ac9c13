package app.changes;

import app.diff.DescribableItem;

/**
 * A project file that one side created: its path and its content.
 */
public class StringItem extends DescribableItem {

	private final byte[] value;

	public StringItem(String path, byte[] value) {
		super(path);
		this.value = value;
	}

	public byte[] getValue() {
		return value;
	}
}
