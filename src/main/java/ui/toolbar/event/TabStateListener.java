/*
 * Notified of a tab being moved, added, removed, selected, collapsed or expanded, each time with a
 * TabStateEvent.
 */
package ui.toolbar.event;

import java.util.EventListener;

public interface TabStateListener extends EventListener {
	void tabMoved(TabStateEvent e);
	void tabAdded(TabStateEvent e);
	void tabRemoved(TabStateEvent e);
	void tabSelected(TabStateEvent e);
	void tabCollapsed(TabStateEvent e);
	void tabExpanded(TabStateEvent e);
}
