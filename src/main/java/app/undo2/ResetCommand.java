/*
 * Undoable reset that sets the display name to the reference name, the position to the target
 * index and the revision to -1. Kind 'a' elements get child ConvertCommands from AbstractCommand.
 */
package app.undo2;

import app.checkin.ModelElement2;
import java.util.Collection;
import java.util.HashSet;

/**
 * Resets display name and position to the referenced ones and clears the revision.
 */
public class ResetCommand extends AbstractCommand {
	private String oldName;
	private int oldLevel;
	private int oldOrder;

	public ResetCommand(ModelElement2 e) {
		this(e, new HashSet());
	}

	public ResetCommand(ModelElement2 elem, Collection aResetSet) {
		super(elem, aResetSet);
	}

	@Override
	public boolean execute() {
		// The three old values are saved before any setter, so undo can restore each one.
		this.oldName = this.element.getDisplayName();
		this.oldLevel = this.element.getPosition();
		this.oldOrder = this.element.getRevision();
		this.element.setDisplayName(this.element.getReferenceName());
		this.element.setPosition(this.element.getTargetIndex());
		this.element.setRevision(-1);

		return true;
	}

	@Override
	public void undo() {
		this.element.setDisplayName(this.oldName);
		this.element.setPosition(this.oldLevel);
		this.element.setRevision(this.oldOrder);
	}
}
