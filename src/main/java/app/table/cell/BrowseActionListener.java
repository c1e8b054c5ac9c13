package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener for browse button.
 */

class BrowseActionListener implements ActionListener {

	/**
	 * Owner.
	 */
	final ModelCellEditor owner;

	/**
	 * Constructs a new Browse Action Listener.
	 * 
	 * @param owner Browse Action Listener owner.
	 */

	BrowseActionListener(ModelCellEditor owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Does nothing unless an element is selected in the combo.
		owner.openEditorDialog();
	}
}
