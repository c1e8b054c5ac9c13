/*
 * Undoable edit that sets the display name and model name to the source name, the revision to the
 * ordinal, the status to 'M' and the action to 'N'.
 */
package app.undo2;

import app.checkin.ModelElement2;

/**
 * Takes over the source name and switches status and action.
 */
public class SwapTypeCommand extends EditAction {

	private ModelElement2 element;
	private String oldName;
	private String oldTitle;
	private int oldLevel;
	private int oldOrder;

	public SwapTypeCommand(ModelElement2 anEleToAdd) {
		super(anEleToAdd.getName());
		this.element = anEleToAdd;
	}

	@Override
	public boolean execute() {
		this.oldName = this.element.getDisplayName();
		this.oldTitle = this.element.getSourceName();

		// The ordinal is captured here because it becomes the new revision below.
		this.oldLevel = this.element.getRevision();
		this.oldOrder = this.element.getOrdinal();

		this.element.setDisplayName(this.oldTitle);

		this.element.getModel().renameModel(this.oldTitle);

		this.element.setStatus('M');
		this.element.setAction('N');

		this.element.setRevision(this.oldOrder);
		return true;
	}

	@Override
	public void undo() {
		this.element.setDisplayName(this.oldName);
		this.element.getModel().renameModel(this.oldName);

		// Undo sets status 'U' and action 'M' as fixed values, not the values seen before execute.
		this.element.setStatus('U');
		this.element.setAction('M');
		this.element.setRevision(this.oldLevel);
	}
}
