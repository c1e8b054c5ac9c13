/*
 * Removes the outside-click listener from the toolkit when the popup hides or is cancelled, so
 * that it stops sampling mouse presses once the popup is gone. The popup becoming visible needs no
 * action.
 */
package app.ui.colorpicker;

import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupCloseListener implements PopupMenuListener {
	final AWTEventListener clickListener;
	final ColorButton colorButton;
	PopupCloseListener(ColorButton button, AWTEventListener clickListener) {
		this.colorButton=button;
		this.clickListener=clickListener;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)  { Toolkit.getDefaultToolkit().removeAWTEventListener(clickListener);  }
	public void popupMenuCanceled(PopupMenuEvent e) {  Toolkit.getDefaultToolkit().removeAWTEventListener(clickListener); }
}
