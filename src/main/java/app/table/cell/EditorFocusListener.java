package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * The focus and action listener for PropertiesCellEditor.
 */
class EditorFocusListener implements ActionListener, FocusListener {

	/**
	 * Owner.
	 */
	final PropertiesCellEditor owner;

	/**
	 * Construction.
	 * 
	 * @param owner Owner.
	 */

	EditorFocusListener(PropertiesCellEditor owner) {
		this.owner = owner;
	}

	/**
	 * Focus gained.
	 */
	@Override
	public void focusGained(FocusEvent e) {
		// :NOOP
	}

	/**
	 * Focus lost.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		// Temporary losses, such as to a popup or another window, keep the edit open.
		if (!e.isTemporary()) {
			// Moving focus to the owner's button stores the current value but keeps editing open
			// so the button can act on it.
			if (e.getOppositeComponent() == owner.button) {
				owner.currentRow.setValue(owner.getCellEditorValue());
			} else {
				// Any other permanent focus loss commits the edit.
				owner.stopCellEditing();
			}
		}
	}

	/**
	 * Shows the properties.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.showProperties();
	}
}
