/*
 * Loads the selected acknowledgement into the HTML pane whenever the list selection changes.
 */
package app.about;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {
	final JEditorPane html;
	final JList list;
	final AboutPanel panel;
	
	SelectionListener(AboutPanel panel, JEditorPane html, JList list) {
		this.panel = panel;
		this.html = html;
		this.list = list;
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Runs for every selection event, including those fired while the selection is still
		// adjusting, and passes null once the selection is cleared.
		panel.loadAcknowledgement(html, (Acknowledgement) list.getSelectedValue());
	}
}
