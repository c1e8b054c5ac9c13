package app.classifier.ui;

/**
 * A model type folder of the model element tree: the label shown and the model type it holds. The
 * tree state saver keys the folder by the type, as typeKey.
 */
public class ModelTypeEntry {

	public final String label;
	public final String type;
	public final String typeKey;

	public ModelTypeEntry(String label, String type) {
		this.label = label;
		this.type = type;
		this.typeKey = type;
	}

	@Override
	public String toString() {
		return label;
	}
}
