/*
 * Binds an editor's text to a named property of a model element, converting to and from a string
 * on get and set, while getRawValue returns what getModelPropertyByName gives for that name.
 */
package app.veldefen.editor;

import app.model.ModelElement3;

public class ModelPropertyBinding implements ValueBinding {
	private final ModelElement3 model;
	private final String name;
	
	public ModelPropertyBinding(ModelElement3 _model, final String _name) {
		model = _model;
		name = _name;
	}

	public void setValue(String newValue) {
		model.setModelPropertyAsString(name, newValue);
	}

	public String getValue() {
		return model.getModelPropertyAsString(name);
	}

	public Object getRawValue() {
		return model.getModelPropertyByName(name);
	}
}
