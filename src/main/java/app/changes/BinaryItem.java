package app.changes;

import app.change.ExternalElement;

/**
 * A project file whose content one side changed: its path, its content and the content it had
 * before.
 */
public class BinaryItem extends ExternalElement {

	private final byte[] value;
	private byte[] previousValue;

	public BinaryItem(String path, byte[] value) {
		super(path);
		this.value = value;
	}

	public byte[] getValue() {
		return value;
	}

	public byte[] getPreviousValue() {
		return previousValue;
	}

	public void setPreviousValue(byte[] previousValue) {
		this.previousValue = previousValue;
	}
}
