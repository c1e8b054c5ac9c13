/*
 * Contract for an ordered group of toolbar items tied to a tab model, with item add, move and
 * remove, indexed access, copying and TabStateListener registration.
 */
package app.toolbar5;

import ui.layout2.ToolBarTab;
import ui.toolbar.event.TabStateListener;

public interface ToolBarSection {
	public void setInfo(ToolBarTab item);

	public ToolBarTab getInfo();

	public void moveItems(ToolBarItem[] items, int index);

	public void addItems(ToolBarItem[] items, int index);

	public void removeItems(ToolBarItem[] items);

	public int getCount();

	public ToolBarItem getItem(int index);

	public void addListener(TabStateListener l);

	public void removeListener(TabStateListener l);

	public ToolBarSection copy();
}
