/*
 * Author choice for a model element, stored in its "pmAuthor" model property. The names come from
 * the element's own repository, and each change is recorded in the command history first.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ModelAuthorEditor extends AbstractAuthorEditor {

	private final ModelElement3 modelElement;

	public ModelAuthorEditor(ModelElement3 modelElement) {
		this.modelElement = modelElement;
	}

	@Override
	public String getValue() {
		return modelElement.getModelPropertyAsString("pmAuthor");
	}

	@Override
	public void setValue(String value) {
		CommandHistory.getInstance().recordModelChange(modelElement, "pmAuthor");
		modelElement.setModelPropertyAsString("pmAuthor", value);
	}

	@Override
	protected ModelRepository2 getRepository() {
		return modelElement.getModelRepository();
	}

}
