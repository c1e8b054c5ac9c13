/*
 * Author choice for a diagram, stored in its "pmAuthor" string property, with names drawn from the
 * repository of the project that owns the diagram.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.Diagram2;
import app.model.ModelRepository2;

public class ElementAuthorEditor extends AbstractAuthorEditor {

	private final Diagram2 target;

	public ElementAuthorEditor(Diagram2 target) {
		this.target = target;
	}

	@Override
	public String getValue() {
		return target.getStringProperty("pmAuthor");
	}

	@Override
	public void setValue(String value) {
		CommandHistory.getInstance().recordChange(target, "pmAuthor", String.class);
		target.setStringProperty("pmAuthor", value);
	}

	@Override
	protected ModelRepository2 getRepository() {
		// Needs the diagram to have an owner that has a project.
		return target.getOwner().getProject().getRepository();
	}

}
