package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener confirming the text field input.
 */

class ConfirmActionListener implements ActionListener {

	/**
	 * Owner.
	 */
	final ModelCellEditor owner;

	/**
	 * Constructs a new Confirm Action Listener.
	 * 
	 * @param owner Confirm Action Listener owner.
	 */

	ConfirmActionListener(ModelCellEditor owner) {
		this.owner = owner;
	}

	/**
	 * Performed.
	 * 
	 * @param e E.
	 */
	public void actionPerformed(ActionEvent e) {
		// Applies the text before stopping; stopCellEditing applies it again in text mode.
		owner.applyTextValue();
		owner.stopCellEditing();
	}
}
