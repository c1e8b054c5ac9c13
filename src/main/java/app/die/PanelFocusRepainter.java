package app.die;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints the edit table when its focus changes, because ItemCellRenderer picks its selection
 * colors from table.hasFocus().
 */
class PanelFocusRepainter implements FocusListener {

	final ItemListPanel panel;
	
PanelFocusRepainter(ItemListPanel parent) {
	this.panel = parent;
}
/**
 * Invoked when the Component gains the focus.
 * @param e the focus event
 */
public void focusGained(FocusEvent e) {
	panel.itemTable.repaint();
}
/**
 * Invoked when the Component loses the focus.
 * @param e the focus event
 */
public void focusLost(FocusEvent e) {
	panel.itemTable.repaint();
}
}
