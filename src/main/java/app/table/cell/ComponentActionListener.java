package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener.
 */

class ComponentActionListener implements ActionListener {

	/**
	 * Owner.
	 */
	final ElementCellEditor owner;

	/**
	 * Constructs a new Component Action Listener.
	 * 
	 * @param owner Component Action Listener owner.
	 */

	ComponentActionListener(ElementCellEditor owner) {
		this.owner = owner;
	}

	/**
	 * Performed.
	 * 
	 * @param ae AE.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (owner.getValue() == null) { // nothing to update
			return;
		}

		Object source = ae.getSource();

		// Only the owner's add button triggers a refresh, and only while the owner has a value.
		if (owner.addButton.equals(source)) {
			owner.refreshView();
		}
	}
}
