/*
 * Process-wide table of prototype items and sections keyed by string, from which new instances are
 * made by copying the prototype and giving the copy its model. Items are found by the model's id
 * and sections by the tab's name; an unknown key or a null argument gives null.
 */
package app.toolbar5;

import java.util.Hashtable;

import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;

public class ToolBarRegistry {
	private static ToolBarRegistry instance;

	private Hashtable sections;

	private Hashtable items;

	private ToolBarRegistry() {
		sections = new Hashtable();
		items = new Hashtable();
	}

	public static ToolBarRegistry getInstance() {
		if (instance == null) {
			instance = new ToolBarRegistry();
		}
		return instance;
	}

	public void registerItem(String id, ToolBarItem item) {
		// A null id or item is ignored; registering an id again replaces the earlier prototype.
		if ((id != null) & (item != null)) {
			items.put(id, item);
		}
	}

	public void registerSection(String title, ToolBarSection section) {
		if ((title != null) & (section != null)) {
			sections.put(title, section);
		}
	}

	/** registerSection's other name. */
	public void add(String title, ToolBarSection section) {
		registerSection(title, section);
	}

	public ToolBarTab getSection(String id) {
		return (ToolBarTab) sections.get(id);
	}

	public ToolBarSection createSection(ToolBarTab root) {
		if (root != null) {
			// The copy, not the prototype, gets the tab model, so the registered section stays
			// shared and unchanged.
			ToolBarSection section = (ToolBarSection) sections.get(root.getName());
			if (section != null) {
				ToolBarSection result = section.copy();
				result.setInfo(root);
				return result;
			} else {
				return null;
			}
		}
		return null;
	}

	public ToolBarItem createItem(ToolBarItemModel info) {
		if (info != null) {
			ToolBarItem item = (ToolBarItem) items.get(info.getId());
			if (item != null) {
				ToolBarItem result = item.copy();
				result.setInfo(info);
				return result;
			} else {
				return null;
			}
		}
		return null;
	}

	/** createItem's other name. */
	public ToolBarItem add(ToolBarItemModel info) {
		return createItem(info);
	}
}
