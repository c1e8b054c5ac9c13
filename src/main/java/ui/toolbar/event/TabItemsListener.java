/*
 * Called with a TabItemsEvent when a tab's items change.
 */
package ui.toolbar.event;

import java.util.EventListener;

public interface TabItemsListener extends EventListener {
	void itemsChanged(TabItemsEvent e);
}
