/*
 * Re-checks the dialog's OK button whenever the selection in the diagram list changes.
 */
package app.bpmn.export;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionHandler implements ListSelectionListener {
	
	final ExportDialog dialog; 
	SelectionHandler(ExportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		dialog.updateEnabled();
	}
	
}// End of SelectionHandler()
