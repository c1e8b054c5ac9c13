package app.host;

// Pairs a model object with a label.
public class ModelBinding {

	/**
	 * May be null until setModel is called.
	 */
	private app.document.DocumentModel model;

	private String label;

	public app.document.DocumentModel getModel() {
		return model;
	}

	public void setModel(app.document.DocumentModel model) {
		this.model = model;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The label is stored as given, null included.
	 */
	public void setLabel(String label) {
		this.label = label;
	}
}
