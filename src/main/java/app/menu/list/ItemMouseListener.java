/*
 * Activates the row under the pointer when a press ends inside the list; a release outside the
 * list is handed to the list's split menu button.
 */
package app.menu.list;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ItemMouseListener extends MouseAdapter {
	
	final ItemList list;
	
	ItemMouseListener(ItemList list) {
		this.list = list;
	}
	
	public void mouseReleased(MouseEvent e) {
		Point p = e.getPoint();
		if (list.contains(p)) {
			list.activateRow(list.locationToIndex(e.getPoint()));
		} else {
			list.actions.released(list, e.getPoint());
		}
	}
}
