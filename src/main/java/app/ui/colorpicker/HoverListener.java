package app.ui.colorpicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Repaint the border around a button when the mouse is inside of the button boundries
 */
class HoverListener extends MouseAdapter {
	final ColorButton button;
	HoverListener(ColorButton button) { this.button=button; }
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {
		if (button.isEnabled()) {
			// A thick border shows hover; disabled buttons keep a thin border.
			button.setStrokeStyle(1);
			button.repaint();
		}
	}
	public void mouseExited(MouseEvent e) {
		if (button.isEnabled()) {
			button.setStrokeStyle(0);
			button.repaint();
		}
	}
}
