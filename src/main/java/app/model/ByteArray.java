package app.model;

/**
 * A named array of bytes of the change tree, such as the content of a changed binary value.
 */
public class ByteArray {
	private final String name;
	private byte[] data;

	public ByteArray(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
