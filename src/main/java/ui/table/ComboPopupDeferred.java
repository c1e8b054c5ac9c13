/*
 * Shows a combo box's popup when run; TableMouseHandler posts it with invokeLater after a single
 * click starts editing.
 */
package ui.table;

import javax.swing.JComboBox;

class ComboPopupDeferred implements Runnable {
	final JComboBox combo;
	final TableMouseHandler owner;

	ComboPopupDeferred(TableMouseHandler owner, JComboBox combo) {
		this.owner = owner;
		this.combo = combo;
	}

	public void run() {
		combo.showPopup();
	}
}
