/*
 * Contract for an ordered set of toolbar sections: sections are added with their items, moved,
 * removed and looked up by position or by tab, one index is selected, and TabStateListeners hear
 * of changes.
 */
package app.toolbar5;

import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.TabStateListener;

public interface ToolBarModel {
	public String getName();

	public void setName(String newName);

	public void moveSection(ToolBarSection section, int index);

	public void addSection(ToolBarSection section, int index, ToolBarItem[] items);

	public void removeSection(ToolBarSection section);

	public int getCount();

	public ToolBarSection getSection(int index);

	public ToolBarSection getSection(ToolBarTab tab);

	public void addListener(TabStateListener l);

	public void removeListener(TabStateListener l);

	public int getSectionIndex(ToolBarSection section);

	public void setSelectedIndex(int newSelectedIndex);

	public int getSelectedIndex();

	public void setEnabled(boolean enabled);

	public boolean isEnabled();

	public boolean containsSection(ToolBarSection section);

	public boolean containsSection(ToolBarTab obj);

	public ToolBarModel copy();

	/**
	 * Lets a model refuse an item model; DefaultToolBarModel accepts every one.
	 */
	public boolean acceptsItem(ToolBarItemModel info);
}
