package app.changes;

import app.model.RuleB;

/**
 * An element added to a diagram: its id, its model type and its definition (XML).
 */
public class ElementItem extends RuleB {

	private Object modelType;
	private String definition;

	public ElementItem(String id, Object modelType, String definition) {
		super(id);
		this.modelType = modelType;
		this.definition = definition;
	}

	public Object getModelType() {
		return modelType;
	}

	public String getDefinition() {
		return definition;
	}

	/** The element's definition, which the references of the update are read from. */
	public String getAddress() {
		return definition;
	}
}
