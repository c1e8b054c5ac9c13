package app.die;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints the select-mode list when its focus changes, so the renderer updates its focus-based
 * selection colors.
 */
class ListFocusRepainter implements FocusListener {

	final ItemListPanel panel;
	
	ListFocusRepainter(ItemListPanel parent) {
		this.panel = parent;
	}
	/**
	 * Invoked when the Component gains the focus.
	 * @param e the focus event
	 */
	public void focusGained(FocusEvent e) {
		panel.listTable.repaint();
	}
	/**
	 * Invoked when the Component loses the focus.
	 * @param e the focus event
	 */
	public void focusLost(FocusEvent e) {
		panel.listTable.repaint();
	}
}
