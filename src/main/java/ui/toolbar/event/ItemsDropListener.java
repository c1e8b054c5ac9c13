/*
 * Receives item drag and drop notifications from a ColumnView, plus tab drag enter and exit.
 * ModelListener acts only on dropped and removed items.
 */
package ui.toolbar.event;

import java.util.EventListener;

public interface ItemsDropListener extends EventListener {
	void itemsDragEntered(ItemsDropEvent e);
	void itemsDragExited(ItemsDropEvent e);
	void itemsDragOver(ItemsDropEvent e);
	void itemsDropped(ItemsDropEvent e);
	void itemsRemoved(ItemsDropEvent e);
	void tabDragEntered(TabDropEvent e);
	void tabDragExited(TabDropEvent e);
}
