package app.registry;

import app.model.ModelElement3;

/** A model element handed to the workbench to open, by its id and the element itself. */
public final class ElementReference {

	private final String id;
	private final ModelElement3 element;

	private ElementReference(ModelElement3 element) {
		this.id = element.getId();
		this.element = element;
	}

	public static ElementReference of(ModelElement3 element) {
		return new ElementReference(element);
	}

	public String getId() {
		return id;
	}

	public ModelElement3 getElement() {
		return element;
	}
}
