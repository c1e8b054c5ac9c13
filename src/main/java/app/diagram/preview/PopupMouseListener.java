package app.diagram.preview;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Listener on movements of mouse to detect if the mouse hovers the popup.
 */
class PopupMouseListener implements MouseListener
{
	final PreviewPopup owner;
	PopupMouseListener(PreviewPopup owner)
	{
		this.owner = owner;
	}
	public void mousePressed(MouseEvent e)
	{
		owner.pressed = true;
	}
	public void mouseReleased(MouseEvent e)
	{
		owner.pressed = false;
	}
	public void mouseClicked(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		// Exits during a press or while a drop-down is open are ignored, because the pointer is
		// still working with the popup.
		if (!owner.pressed && !owner.toolbar.isActive() && !owner.secondaryToolbar.isActive()) {
			owner.hovered = false;
			owner.controller.onPopupExit();
		}
	}
	public void mouseEntered(MouseEvent e) {
		owner.hovered = true;
		// mouse entered the popup -> cancel hiding
		owner.controller.cancelHide();
	}
}
