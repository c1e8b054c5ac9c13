package app.model;

/**
 * A changed binary file of the change tree: its label and its content.
 */
public class BinaryFile extends BinaryLeaf {
	public BinaryFile(String label, byte[] data) {
		super(label, data);
	}
}
