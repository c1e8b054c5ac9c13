/*
 * Marks one element's status as 'D' when it has a pending property and as 'N' otherwise, and undo
 * writes back the value saved before the change.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class CharEditAction extends EditAction {
	private final ModelElement2 element;
	private char savedKind;

	public CharEditAction(ModelElement2 target) {
		super(target.getName());
		element = target;
	}

	@Override
	public boolean execute() {
		// The group is saved here because undo writes it back into the status.
		savedKind = element.getGroup();
		if (element.hasPendingProperty())
			element.setStatus('D');
		else
			element.setStatus('N');
		return true;
	}

	@Override
	public void undo() {
		element.setStatus(savedKind);
	}
}
