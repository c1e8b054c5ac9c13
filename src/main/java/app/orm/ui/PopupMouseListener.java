/*
 * Opens the tab pane's menu at the mouse position when a press or release is the platform's popup
 * trigger; both events are checked because platforms differ on which one carries it.
 */
package app.orm.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class PopupMouseListener extends MouseAdapter {

	final JPopupMenu popupMenu;
	final ClosableTabPane owner;

	PopupMouseListener(ClosableTabPane owner, JPopupMenu popupMenu) {
		this.owner = owner;
		this.popupMenu = popupMenu;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}
	
	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger())
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
}
