package app.selrinor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same behaviour as ForwardingActionListener: copies the host table's current selection.
 */
class ForwardingActionListenerB implements ActionListener {
	
	final ResultPanel host;
	ForwardingActionListenerB(ResultPanel host) {
		this.host = host;
	}
	
	public void actionPerformed(ActionEvent e) {
		host.copySelection(host.table, e);
	}
	
}
