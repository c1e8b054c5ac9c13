/*
 * Re-evaluates whether the Export button is enabled each time the diagram selection in the
 * dialog's list changes.
 */
package app.welbevo.export;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DiagramSelectionListener implements ListSelectionListener {

    final ExportXpdlDialog dialog;
    
    DiagramSelectionListener(ExportXpdlDialog dialog) {
        this.dialog = dialog;
    }
    
    
    public void valueChanged(ListSelectionEvent arg0) {
        dialog.updateExportEnabled();
    }
    
}
