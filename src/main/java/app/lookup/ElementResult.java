package app.lookup;

import app.model.ModelDefinition;

/**
 * A model found in a model element's definition: the model, and the key it is held under in its
 * parent, "Child" for a child model, else the name of the property that holds it.
 */
public class ElementResult {

	private final String key;
	private final ModelDefinition model;

	public ElementResult(String key, ModelDefinition model) {
		this.key = key;
		this.model = model;
	}

	public String getKey() {
		return key;
	}

	public ModelDefinition getModel() {
		return model;
	}
}
