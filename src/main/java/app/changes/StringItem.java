package app.changes;

import app.change.ExternalElement;

/**
 * A project file that one side created: its path and its content.
 */
public class StringItem extends ExternalElement {

	private final byte[] value;

	public StringItem(String path, byte[] value) {
		super(path);
		this.value = value;
	}

	public byte[] getValue() {
		return value;
	}
}
