package app.sync;

import app.model.ModelElement3;

/** One name that a synchronization gave a model element (a table, column or class name). */
public class ModelMappingEntry {

	private final ModelElement3 element;
	private final String name;

	public ModelMappingEntry(ModelElement3 element, String name) {
		this.element = element;
		this.name = name;
	}

	public ModelElement3 getElement() {
		return element;
	}

	public String getName() {
		return name;
	}
}
