/*
 * Edits one named string property of a model element. Its choices come from the project's
 * requirement enumeration list named by choiceKey, and each write is recorded in the command
 * history before the property changes.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import app.project.Project2;

public class ChoicePropertyEditor extends ChoiceModel {

	/**
	 * The project whose requirement enumerations supply the choice list.
	 */
	private final Project2 owner;
	private final ModelElement3 modelElement;
	private final String propertyName;
	private final String choiceKey;

	public ChoicePropertyEditor(Project2 owner, ModelElement3 modelElement, String propertyName, String choiceKey) {
		this.owner = owner;
		this.modelElement = modelElement;
		this.propertyName = propertyName;
		this.choiceKey = choiceKey;
	}

	@Override
	public String[] getChoices() {
		// Passes true to getRequirementEnumerations and expects a list to exist for choiceKey.
		return owner.getRequirementEnumerations(true).find(choiceKey).getItems();
	}

	@Override
	public String getValue() {
		return modelElement.getModelPropertyAsString(propertyName);
	}

	@Override
	public void setValue(String value) {
		CommandHistory.getInstance().recordModelChange(modelElement, propertyName);
		modelElement.setModelPropertyAsString(propertyName, value);
	}

	@Override
	public boolean isEditable() {
		return true;
	}
}
