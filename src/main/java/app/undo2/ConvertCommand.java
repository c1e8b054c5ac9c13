/*
 * Undoable edit that copies the display name into the source name and the position into the order.
 * It also sets the status to 'U' unless the group is 'A'. Kind 'a' elements get child
 * ConvertCommands through AbstractCommand.
 */
package app.undo2;

import app.checkin.ModelElement2;
import java.util.Collection;
import java.util.HashSet;

/**
 * Copies display name and position into source name and order.
 */
public class ConvertCommand extends AbstractCommand {

	private String oldName;
	private String oldTitle;
	private char oldKind;
	private int oldLevel;
	private int oldPosition;

	public ConvertCommand(ModelElement2 e) {
		this(e, new HashSet());
	}

	public ConvertCommand(ModelElement2 elem, Collection aMoveSet) {
		super(elem, aMoveSet);
	}

	@Override
	public boolean execute() {
		// All five values are read before any setter, so undo can put the source name and order
		// back.
		this.oldName = this.element.getDisplayName();
		this.oldTitle = this.element.getSourceName();
		this.oldLevel = this.element.getPosition();
		this.oldPosition = this.element.getOrder();
		this.oldKind = this.element.getGroup();
		this.element.setSourceName(this.oldName);
		this.element.setOrder(this.oldLevel);
		if (this.oldKind != 'A') {
			this.element.setStatus('U');
		}
		return true;
	}

	@Override
	public void undo() {
		this.element.setSourceName(this.oldTitle);
		this.element.setOrder(this.oldPosition);
		this.element.setStatus(this.oldKind);
	}
}
