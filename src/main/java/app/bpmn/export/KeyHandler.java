/*
 * Treats Enter in the path field as pressing OK, but only while the combo's drop-down list is
 * hidden, so Enter with the list open does not submit.
 */
package app.bpmn.export;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KeyHandler implements KeyListener {
	
	final ExportDialog dialog; 
	KeyHandler(ExportDialog dialog) {
		this.dialog = dialog;
	}
	
	public void keyTyped(KeyEvent e) {}
	
	public void keyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == KeyEvent.VK_ENTER && !dialog.pathCombo.isPopupVisible())
			dialog.onOk();
	}
	
	public void keyReleased(KeyEvent e) {}
	
}// End of KeyHandler()
