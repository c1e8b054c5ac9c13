package app.toolbar5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;

import javax.swing.event.EventListenerList;

import app.gallery.CollapsableToolBarTab;
import app.gallery.ColumnItem;
import ui.toolbar.event.TabItemsEvent;
import ui.toolbar.event.TabItemsListener;

/**
 * The items picked in a gallery: they all lie in one tab, the root. Items added, dropped or
 * picked in a tab become the selection (a tab other than the root starts it anew), removed items
 * leave it; each change reaches the tab item listeners with the whole selection.
 */
public class DefaultToolBarHost implements ToolBarHost {
	private final EventListenerList listeners = new EventListenerList();
	private final List<ColumnItem> children = new ArrayList<ColumnItem>();
	private CollapsableToolBarTab root;

	public void notifyAdded(CollapsableToolBarTab tab, ColumnItem[] toolbarItems) {
		if (tab != root) {
			children.clear();
			root = tab;
		}
		for (ColumnItem item : toolbarItems) {
			if (!children.contains(item)) {
				children.add(item);
			}
		}
		fire();
	}

	public void notifyRemoved(CollapsableToolBarTab tab, ColumnItem[] toolbarItems) {
		if (tab == root) {
			children.removeAll(Arrays.asList(toolbarItems));
			fire();
		}
	}

	public void notifyChanged(CollapsableToolBarTab tab, ColumnItem[] toolbarItems) {
		children.clear();
		root = tab;
		children.addAll(Arrays.asList(toolbarItems));
		fire();
	}

	public void clear() {
		children.clear();
		root = null;
		fire();
	}

	public CollapsableToolBarTab getRoot() {
		return root;
	}

	public ColumnItem[] getChildren() {
		return children.toArray(new ColumnItem[children.size()]);
	}

	public int getCount() {
		return children.size();
	}

	public void addListener(TabItemsListener l) {
		listeners.add(TabItemsListener.class, l);
	}

	public void removeListener(TabItemsListener l) {
		listeners.remove(TabItemsListener.class, l);
	}

	public EventListener[] getListeners(Class listenerClass) {
		return listeners.getListeners(listenerClass);
	}

	private void fire() {
		TabItemsEvent e = new TabItemsEvent(this, getChildren());
		for (TabItemsListener l : listeners.getListeners(TabItemsListener.class)) {
			l.itemsChanged(e);
		}
	}
}
