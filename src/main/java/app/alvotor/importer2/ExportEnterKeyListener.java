/*
 * Lets Enter in the path field submit the dialog through onOk.
 */
package app.alvotor.importer2;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ExportEnterKeyListener implements KeyListener {
	final AlvotorExportDialog dialog;
	
	ExportEnterKeyListener(AlvotorExportDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void keyTyped(KeyEvent event){
	}

	public void keyPressed(KeyEvent event){
		// While the combo popup is open, Enter is left to the popup instead of submitting.
		if (event.getKeyCode() == KeyEvent.VK_ENTER && !dialog.fileCombo.isPopupVisible())
			dialog.onOk();
	}

	public void keyReleased(KeyEvent event){
	}
}
