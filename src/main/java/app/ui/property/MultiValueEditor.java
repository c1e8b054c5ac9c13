/*
 * Edits one named property across several model elements at once. The first element supplies the
 * shown value, the choices and editability, while a new value is written to every element.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.model.AssociationEnd;
import app.model.ModelElement3;

public class MultiValueEditor extends ChoiceModel {

	private ModelElement3[] modelElements;
	private String propertyName;
	
	public MultiValueEditor(ModelElement3[] modelElements, String propertyName) {
		this.modelElements = modelElements;
		this.propertyName = propertyName;
	}

	@Override
	public String getValue() {
		// Expects at least one element in the array.
		return modelElements[0].getModelPropertyAsStringSelection(propertyName);
	}

	@Override
	public void setValue(String value) {
		// Each element's change is recorded separately before its own property is set.
		int l = modelElements.length;
		for(int i = 0; i < l; i++) {
			ModelElement3 modelElement = modelElements[i];
			CommandHistory.getInstance().recordModelChange(modelElement, propertyName);
			modelElement.setModelPropertyAsStringSelection(propertyName, value);
		}
	}

	@Override
	public String[] getChoices() {
		return ((AssociationEnd)modelElements[0].getModelPropertyByName(propertyName)).getChoices();
	}

	@Override
	public boolean isEditable() {
		return ((AssociationEnd)modelElements[0].getModelPropertyByName(propertyName)).isEditable();
	}
}
