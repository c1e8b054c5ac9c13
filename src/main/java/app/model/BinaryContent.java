package app.model;

/**
 * The content of a binary file in the changes tree: its label, its bytes with their signature and
 * digest, whether it may be edited, whether it was modified and its state (1 applied, 2 reset).
 */
public class BinaryContent {
	private final String label;
	private byte[] data;
	private final byte[] signature;
	private final byte[] digest;
	private final boolean editable;
	private boolean modified;
	private int state;

	public BinaryContent(String label, byte[] data, byte[] signature, byte[] digest, boolean editable) {
		this.label = label;
		this.data = data;
		this.signature = signature;
		this.digest = digest;
		this.editable = editable;
	}

	public String getLabel() {
		return label;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public byte[] getSignature() {
		return signature;
	}

	public byte[] getDigest() {
		return digest;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setState(int state) {
		this.state = state;
	}
}
