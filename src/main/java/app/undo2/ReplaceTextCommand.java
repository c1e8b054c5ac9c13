/*
 * Undoable edit that copies the display name into the source name and replaces the id with the
 * pending value, including inside the fixed name. MarkMoveCommand does the same and also changes
 * the action.
 */
package app.undo2;

import app.checkin.ModelElement2;

/**
 * Replaces the id by the pending value, also inside the fixed name.
 */
public class ReplaceTextCommand extends EditAction {

	private ModelElement2 elements;
	private String oldName;
	private String oldTitle;
	private String oldText;
	private String newText;

	public ReplaceTextCommand(ModelElement2 anElementToAdd) {
		super(anElementToAdd.getName());
		this.elements = anElementToAdd;
	}

	@Override
	public boolean execute() {
		this.oldName = this.elements.getDisplayName();
		this.oldTitle = this.elements.getSourceName();
		this.oldText = this.elements.getId();
		this.newText = this.elements.getPendingValue();
		this.elements.setSourceName(this.oldName);
		this.elements.setElementId(this.newText);
		// A null fixed name is left as it is. Otherwise every occurrence is replaced, so id "a"
		// becoming "b" turns "a-a" into "b-b".
		if (this.elements.getFixedName() != null) {
			this.elements.setFixedName(this.elements.getFixedName().replace(this.oldText,
					this.newText));
		}
		return true;
	}

	@Override
	public void undo() {
		this.elements.setSourceName(this.oldTitle);
		this.elements.setElementId(this.oldText);
		if (this.elements.getFixedName() != null) {
			this.elements.setFixedName(this.elements.getFixedName().replace(this.newText,
					this.oldText));
		}
	}
}
