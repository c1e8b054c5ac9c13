/*
 * Callbacks reporting where a drag over an item list moves and where it ends.
 */
package app.menu.list;

import java.awt.Point;

public interface ItemDragListener {
	public void dragged(ItemList list, Point location);

	public void released(ItemList list, Point location);
}
