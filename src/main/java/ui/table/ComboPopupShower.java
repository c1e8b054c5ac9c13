/*
 * Shows a combo box's popup when run; TableMouseHandler posts it with invokeLater after a double
 * click starts editing.
 */
package ui.table;

import javax.swing.JComboBox;

class ComboPopupShower implements Runnable {
	final JComboBox combo;
	final TableMouseHandler owner;

	ComboPopupShower(TableMouseHandler owner, JComboBox combo) {
		this.owner = owner;
		this.combo = combo;
	}

	public void run() {
		combo.showPopup();
	}
}
