/*
 * Key listener on the path editor: Enter confirms the dialog, but only while the confirm button is
 * enabled.
 */
package app.excelimport;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import app.ui.FileComboBox;

class PathFieldKeyListener extends KeyAdapter {
	final FileComboBox pathCombo;
	final ImportDialog dialog;
	
	PathFieldKeyListener(ImportDialog dialog, FileComboBox path) {
		super();
		
		this.dialog = dialog;
		this.pathCombo = path;
	}
	
	@Override
	public void keyPressed(KeyEvent keyEvent) {
    	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && dialog.getConfirmButton().isEnabled()) {
    		Component e = pathCombo.getEditor().getEditorComponent();
    		// The typed text becomes the selected item first, because getFilePath reads the
    		// selection rather than the editor.
    		if (e instanceof JTextField)
    			pathCombo.setSelectedItem(((JTextField)e).getText());
    		
    		dialog.onConfirm();
    	}
	}
}
