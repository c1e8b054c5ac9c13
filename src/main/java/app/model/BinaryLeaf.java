package app.model;

/**
 * A binary file leaf of the changes tree: its label and its bytes.
 */
public class BinaryLeaf {
	private final String label;
	private final byte[] data;

	public BinaryLeaf(String label, byte[] data) {
		this.label = label;
		this.data = data;
	}

	public String getLabel() {
		return label;
	}

	public byte[] getData() {
		return data;
	}
}
