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
		// Assumes the panel's direct parent is the RoseImportDialog; any other parent makes this
		// cast throw.
		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			 ((RoseImportDialog) panel.getParent()).triggerImport();
		}
	}
}
