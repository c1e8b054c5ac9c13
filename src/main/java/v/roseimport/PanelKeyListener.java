package v.roseimport;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 *  panel keyListener
 * 
 */
class PanelKeyListener extends KeyAdapter {

	final RoseImportPanel panel;

	/**
	 *  panel keyListener
	 * 
	 * @param pn rose importPanel
	 */
	PanelKeyListener(RoseImportPanel pn) {
		super();
		this.panel = pn;
	}

	/**
	 *  key pressed
	 * 
	 * @param ke keyEvent
	 */
	@Override
	public void keyPressed(KeyEvent ke) {
		// The dialog holds the panel inside its body panel, so the dialog is looked up among its ancestors.
		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			 ((RoseImportDialog) javax.swing.SwingUtilities.getAncestorOfClass(RoseImportDialog.class, panel)).triggerImport();
		}
	}
}
