/*
 * Undoable edit that copies the display name into the source name, sets the action to 'M' and
 * replaces the id with the pending value, including inside the fixed name.
 */
package app.undo2;

import app.checkin.ModelElement2;

/**
 * Marks an element as moved and replaces its id by the pending value.
 */
public class MarkMoveCommand extends EditAction {

	private ModelElement2 elements;
	private String oldName;
	private String oldTitle;
	private String oldText;
	private String newText;

	public MarkMoveCommand(ModelElement2 anElementToAdd) {
		super(anElementToAdd.getName());
		this.elements = anElementToAdd;
	}

	/**
	 * Same as ReplaceTextCommand, but it also sets the action to 'M'.
	 */
	@Override
	public boolean execute() {
		this.oldName = this.elements.getDisplayName();
		this.oldTitle = this.elements.getSourceName();
		this.oldText = this.elements.getId();
		this.newText = this.elements.getPendingValue();
		this.elements.setSourceName(this.oldName);

		this.elements.setAction('M');
		this.elements.setElementId(this.newText);
		// The fixed name is changed by plain replacement of every occurrence. For example, id "ab"
		// becoming "cd" turns "x ab ab" into "x cd cd". Undo replaces back, which also changes any
		// occurrence of the new text that was already there.
		if (this.elements.getFixedName() != null)
			this.elements.setFixedName(this.elements.getFixedName().replace(this.oldText,
					this.newText));
		return true;
	}

	@Override
	public void undo() {
		this.elements.setSourceName(this.oldTitle);

		// Undo always sets the action to 'N', whatever the action was before execute.
		this.elements.setAction('N');
		this.elements.setElementId(this.oldText);
		if (this.elements.getFixedName() != null)
			this.elements.setFixedName(this.elements.getFixedName().replace(this.newText,
					this.oldText));

	}
}
