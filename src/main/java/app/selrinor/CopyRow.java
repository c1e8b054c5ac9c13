package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same behaviour as FlagRelatedObjs (the Copy item): copies the host table's current selection.
 */
class CopyRow implements ActionListener {
	
	final ResultPanel host;
	CopyRow(ResultPanel host) {
		this.host = host;
	}
	
	public void actionPerformed(ActionEvent e) {
		host.copySelection(host.table, e);
	}
	
}
