/*
 * Runs the import check when Enter is pressed in the path box's text field, copying the typed text
 * into the selection first. While the drop-down list is open, Enter is left to pick a list entry
 * instead.
 */
package app.draveto;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTextField;

class PathEnterListener implements KeyListener {
	final JComboBox pathBox;
	final ImportDialog dialog;
	final JTextField pathField;
	
	
	PathEnterListener(ImportDialog importDialog, JComboBox pathBox, JTextField pathField) {
		super();
		dialog = importDialog;
		this.pathBox = pathBox;
		this.pathField = pathField;
	}

	public void keyPressed(KeyEvent arg0) {
		if ((arg0.getKeyCode() == KeyEvent.VK_ENTER || arg0.getKeyChar() == '\n') && !pathBox.isPopupVisible()) {
			pathBox.setSelectedItem(pathField.getText());
			dialog.importSelected(pathBox, dialog.result);
		}
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}
	

}
