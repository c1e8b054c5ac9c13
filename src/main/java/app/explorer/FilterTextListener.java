package app.explorer;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells the host each change of its filter field's text.
 */
class FilterTextListener implements DocumentListener {

	final ExplorerHost host;

	FilterTextListener(ExplorerHost host) {
		this.host = host;
	}

	public void insertUpdate(DocumentEvent e) {
		host.filterChanged();
	}

	public void removeUpdate(DocumentEvent e) {
		host.filterChanged();
	}

	public void changedUpdate(DocumentEvent e) {
		host.filterChanged();
	}
}
