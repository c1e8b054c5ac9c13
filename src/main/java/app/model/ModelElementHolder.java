package app.model;

/**
 * The user object of a database tree node: the model element it shows, and the label it shows it
 * under (the element's name when no label is given).
 */
public class ModelElementHolder {

	private ModelElement3 element;

	private final String label;

	public ModelElementHolder(ModelElement3 element) {
		this(element, null);
	}

	public ModelElementHolder(ModelElement3 element, String label) {
		this.element = element;
		this.label = label;
	}

	public ModelElement3 getElement() {
		return element;
	}

	public void setElement(ModelElement3 element) {
		this.element = element;
	}

	/** Takes the element as its repository holds it now, where the repository holds it. */
	public void refresh() {
		ModelElement3 current = ModelRepository2.findAcceptHistoryModel(null, element);
		if (current != null) {
			element = current;
		}
	}

	@Override
	public String toString() {
		if (label != null) {
			return label;
		}
		return element == null ? "" : element.getName();
	}
}
