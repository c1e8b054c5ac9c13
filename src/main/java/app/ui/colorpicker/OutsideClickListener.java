/*
 * Toolkit-wide mouse listener used while a ColorButton's popup is open. A press inside the popup
 * is ignored. A press in the chooser only unregisters this listener. A press anywhere else samples
 * the screen pixel under the mouse as the new colour, then unregisters the listener and closes the
 * popup.
 */
package app.ui.colorpicker;

import com.jidesoft.swing.JidePopupMenu;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.util.Logger;

class OutsideClickListener implements AWTEventListener {

	final JidePopupMenu popup;
	final ColorButton colorButton;

	OutsideClickListener(ColorButton button, JidePopupMenu popup) {
		this.colorButton=button;
		this.popup=popup;
	}

	public void eventDispatched(AWTEvent event) {
		if (event instanceof MouseEvent) {
			MouseEvent me = (MouseEvent)event;
			if (me.getID() == MouseEvent.MOUSE_PRESSED) {
				Object o = event.getSource();
				if (o instanceof Component) {
					Component c = (Component)o;
					Component cc = c;
					// Walks up the parent chain from the pressed component. The chooser is checked
					// first because it sits inside the popup.
					while (cc != null) {
						if (cc == colorButton.chooser) {
							// Its part of the chooser -- in this case, just have to unregister and return
							Toolkit.getDefaultToolkit().removeAWTEventListener(this);
							return;
						}
						else if (cc == popup) {
							// Inside the popup: stay registered
							return;
						}
						cc = cc.getParent();
					}
					Point p = me.getPoint();
					// The point is converted to screen coordinates because Robot.getPixelColor
					// reads screen pixels, not component ones.
					SwingUtilities.convertPointToScreen(p, c);
					Robot r;
					try {
						r = new Robot();
						Color col = r.getPixelColor(p.x, p.y);
						colorButton.updateColor(col);
					}
					catch (AWTException ex) {
						Logger.error(ex);
					}
					Toolkit.getDefaultToolkit().removeAWTEventListener(this);

					// Now, consume the event, and close the popup
					me.consume();
					if (popup.isVisible()) popup.setVisible(false);
				}
			}
		}

	}
}
