/*
 * Turns a selection in the owner's unit combo box into applyUnit, passing 1 for the second entry
 * and 0 otherwise.
 */
package app.print.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnitChangeListener implements ActionListener {

	final MarginPanel owner;

	UnitChangeListener(MarginPanel _owner) {
		this.owner = _owner;
	}

	public void actionPerformed(ActionEvent evt) {
		// Index 1 is the "cm" item, which MarginPanel reads as unit 1; any other index falls back
		// to 0.
		if (owner.unitCombo.getSelectedIndex() == 1) {
			owner.applyUnit((byte) 1);
		} else {
			owner.applyUnit((byte) 0);
		}
	}

}
