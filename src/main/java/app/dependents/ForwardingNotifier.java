package app.dependents;

import app.undo4.UndoManager2;

/**
 * Handed to the pages of a specification window when they apply their changes: each page forwards
 * a property, an edit or a change event before it changes the value, and the notifier records it
 * in the current undo history then, so that the old value is kept and the apply can be undone. It
 * records nothing while undo is off or an undo or redo is running.
 */
public class ForwardingNotifier {

	/** Records the change that is about to be made; the callers pass the property or edit. */
	public void forward(Object change) {
		UndoManager2 history = UndoManager2.getActive();
		if (history != null && change != null) {
			history.remember(change);
		}
	}

	public void forwardProperty(Object property) {
		forward(property);
	}

	public void forwardChange(Object change) {
		forward(change);
	}
}
