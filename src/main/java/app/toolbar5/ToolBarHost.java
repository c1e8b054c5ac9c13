/*
 * Contract for a holder of one root collapsable tab and its column items: it is told of items
 * added, removed or changed under a tab, can be cleared, counts its children and keeps
 * TabItemsListeners.
 */
package app.toolbar5;

import java.util.EventListener;

import app.gallery.CollapsableToolBarTab;
import app.gallery.ColumnItem;
import ui.toolbar.event.TabItemsListener;

public interface ToolBarHost {
	public void notifyAdded(CollapsableToolBarTab tab, ColumnItem[] toolbarItems);

	public void notifyRemoved(CollapsableToolBarTab tab, ColumnItem[] toolbarItems);

	public void notifyChanged(CollapsableToolBarTab tab, ColumnItem[] toolbarItems);

	public void clear();

	public CollapsableToolBarTab getRoot();

	public ColumnItem[] getChildren();

	public int getCount();

	public void addListener(TabItemsListener l);

	public void removeListener(TabItemsListener l);

	public EventListener[] getListeners(Class listenerClass);
}
