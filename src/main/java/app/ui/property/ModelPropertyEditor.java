package app.ui.property;

import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import uml.model.StringProperty;

/**
 * Choice editor over one model property. Choices and editability come from the property's
 * StringProperty.
 */
public class ModelPropertyEditor extends ChoiceModel {

	private ModelElement3 modelElement;
	private String propertyName;

	public ModelPropertyEditor(ModelElement3 modelElement, String propertyName) {
		this.modelElement = modelElement;
		this.propertyName = propertyName;
	}

	@Override
	public String getValue() {
		return modelElement.getModelPropertyAsStringSelection(propertyName);
	}

	@Override
	public void setValue(String value) {
		// Records the undo state before the value is written.
		CommandHistory.getInstance().recordModelChange(modelElement, propertyName);
		modelElement.setModelPropertyAsStringSelection(propertyName, value);
	}

	@Override
	public String[] getChoices() {
		// The named property must be a StringProperty, or the cast throws.
		return ((StringProperty)modelElement.getModelPropertyByName(propertyName)).getChoices();
	}

	@Override
	public boolean isEditable() {
		return ((StringProperty)modelElement.getModelPropertyByName(propertyName)).isEditable();
	}
}
