/*
 * Copies the undo depth spinner's number, truncated to an int, into the General page's pending
 * values on every model change.
 */
package app.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class UndoDepthListener implements ChangeListener {

	final GeneralOptionsPage owner;

	UndoDepthListener(GeneralOptionsPage general) {
		owner = general;
	}

	public void stateChanged(ChangeEvent e) {
		owner.setValue("KEY_INT_UNDO_DEPTH", new Integer(
				owner.undoDepthModel.getNumber().intValue()));
	}
}
