package pdf.config;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Key Listener of the path text field
 *
 */
class PathKeyListener implements KeyListener {
	/**
	 * Variables
	 */
	final FontFileDialog dialog;
	
	/**
	 * Constructor for PathKeyListener
	 * @param dialog
	 */
	PathKeyListener(FontFileDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		// Enter accepts the path only when the popup is closed, so Enter can still pick an item
		// from an open list.
		if(event.getKeyCode() == KeyEvent.VK_ENTER) {
			if(!this.dialog.pathComboBox.isPopupVisible()) {
				//Accept the entry
				this.dialog.validateAndAccept();
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {
		//Do nothing
	}

	@Override
	public void keyTyped(KeyEvent event) {
		//Do nothing
	}
}
