/*
 * Hovering selects the cell under the pointer and clears the other lists of the group. Dragging
 * outside the list drops its selection and reports the drag to the split menu button.
 */
package app.menu.list;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class ItemMouseMotionListener implements MouseMotionListener {
	
	final ItemList list;

	ItemMouseMotionListener(ItemList list){
		this.list = list;
	}
	
	public void mouseDragged(MouseEvent e) {
		if (!list.contains(e.getPoint())) {
			list.clearSelection();
			list.actions.dragged(list, e.getPoint());
		} else {
			list.group.clearOthers(list);
		}
	}

	public void mouseMoved(MouseEvent e) {
		int index = list.locationToIndex(e.getPoint());
		if (index >= 0) {
			list.setSelectedIndex(index);
			list.group.clearOthers(list);
		} else {
			list.clearSelection();
		}
	}

}
