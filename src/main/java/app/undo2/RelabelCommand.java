/*
 * Undoable relabel that sets the display name to the source name and renames the element's model
 * to match. Undo puts the saved display name back on both.
 */
package app.undo2;

import app.checkin.ModelElement2;

/**
 * Uses the source name as display name and model name.
 */
public class RelabelCommand extends EditAction {

	private ModelElement2 elements;
	private String oldName;
	private String newName;

	public RelabelCommand(ModelElement2 anElem) {
		super(anElem.getName());
		this.elements = anElem;
	}

	@Override
	public boolean execute() {
		// oldName is only set here, so undo must follow execute.
		this.oldName = this.elements.getDisplayName();
		this.newName = this.elements.getSourceName();
		this.elements.setDisplayName(this.newName);
		this.elements.getModel().renameModel(this.newName);
		return true;
	}

	@Override
	public void undo() {
		this.elements.setDisplayName(this.oldName);
		this.elements.getModel().renameModel(this.oldName);
	}
}
