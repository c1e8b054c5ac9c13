/*
 * Toggles the selected flag of the list's highlighted ItemData when Space is pressed, then
 * repaints the list. Nothing happens when no row is highlighted.
 */
package v.dialog;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import app.dock.ItemData;

class CategoryKeyListener extends KeyAdapter {
	
	final CategoryPanel panel;
	
	CategoryKeyListener(CategoryPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent ke) {
		if (KeyEvent.VK_SPACE == ke.getKeyCode()) {
			final ItemData value = (ItemData) panel.list.getSelectedValue();
			if (value != null) {
				value.setSelected(!value.getSelected());
				panel.list.repaint();
			}
		}								
	}
		
}
