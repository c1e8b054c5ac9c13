/*
 * Menu action that copies the host result table's current selection through
 * ResultPanel.copySelection.
 */
package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FlagRelatedObjs implements ActionListener {
	
	final ResultPanel host;
	FlagRelatedObjs(ResultPanel host) {
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		host.copySelection(host.table, e);
	}

}
