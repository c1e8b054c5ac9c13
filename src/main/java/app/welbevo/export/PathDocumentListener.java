/*
 * Keeps the Export button in step with the path editor. Each insertion, removal or attribute
 * change in the editor's document reruns the dialog's enable check, so the button reacts to every
 * keystroke.
 */
package app.welbevo.export;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathDocumentListener implements DocumentListener {
    
    final ExportXpdlDialog dialog;    

    PathDocumentListener(ExportXpdlDialog dialog) {
        this.dialog = dialog;
    }
    
    
    public void removeUpdate(DocumentEvent arg0) {
        dialog.updateExportEnabled();
    }

    
    public void insertUpdate(DocumentEvent arg0) {
        dialog.updateExportEnabled();
    }

    
    public void changedUpdate(DocumentEvent arg0) {
        dialog.updateExportEnabled();
    }
    
}
