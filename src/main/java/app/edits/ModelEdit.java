package app.edits;

import app.docs.DocumentationUtils;
import app.model.ModelElement3;
import app.undo.ModelUndoBase;

/**
 * The undo record of an element's documentation, made before the documentation changes: each undo
 * or redo swaps the documentation the element has with the one the record holds.
 */
public class ModelEdit extends ModelUndoBase {

	private ModelElement3 element;

	private String documentation;

	public ModelEdit(ModelElement3 element) {
		this.element = element;
		this.documentation = DocumentationUtils.getDocumentation(element);
	}

	@Override
	public void apply() {
		if (element == null)
			return;
		String now = DocumentationUtils.getDocumentation(element);
		DocumentationUtils.setDocumentation(element, documentation);
		documentation = now;
	}

	@Override
	public void clear() {
		element = null;
		documentation = null;
	}
}
