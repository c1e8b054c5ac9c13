/*
 * Swing action that calls the dialog's onConfirm; it serves as the Enter binding of the encoding
 * combo box.
 */
package app.excelimport;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ImportAction extends AbstractAction {
	final ImportDialog dialog;
	
    ImportAction(ImportDialog dialog) {
        super();
        
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
    	dialog.onConfirm();
    }
}
