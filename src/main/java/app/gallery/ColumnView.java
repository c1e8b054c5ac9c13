package app.gallery;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.EventListenerList;

import app.toolbar5.ToolBarItem;
import app.toolbar5.ToolBarRegistry;
import app.toolbar5.ToolBarSection;
import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.ItemsDropEvent;
import ui.toolbar.event.ItemsDropListener;
import ui.toolbar.event.TabStateEvent;
import ui.toolbar.event.TabStateListener;

/**
 * One column of the gallery: a toolbar section shown as a tab (its name, title and icon come from
 * the section's tab) and its items, each handed out as the same ColumnItem every time. Items are
 * given and asked for by their descriptions (ToolBarItemModel): an item of the section stands for
 * the description it carries; a description the section does not hold is made into an item by the
 * toolbar registry. What the section adds or removes reaches the column's drop listeners as
 * itemsDropped (with the insert start as count) and itemsRemoved.
 */
public class ColumnView {

	private final ToolBarSection section;
	private final Map<ToolBarItem, ColumnItem> entries = new IdentityHashMap<ToolBarItem, ColumnItem>();
	private final EventListenerList listeners = new EventListenerList();

	public ColumnView(ToolBarSection section) {
		this.section = section;
		section.addListener(new SectionListener());
	}

	public ToolBarSection getSection() {
		return section;
	}

	public ToolBarTab getToolBarTab() {
		return section.getInfo();
	}

	public String getName() {
		ToolBarTab tab = getToolBarTab();
		return tab == null ? null : tab.getName();
	}

	public String getTitle() {
		ToolBarTab tab = getToolBarTab();
		return tab == null ? null : tab.getTitle();
	}

	public String getIconName() {
		ToolBarTab tab = getToolBarTab();
		return tab == null ? null : tab.getIconName();
	}

	public int getItemCount() {
		return section.getCount();
	}

	public int getCount() {
		return getItemCount();
	}

	public ColumnItem getItem(int index) {
		return entryOf(section.getItem(index));
	}

	public ColumnItem getEntry(int index) {
		return getItem(index);
	}

	public boolean contains(ToolBarItemModel model) {
		return find(model) != null;
	}

	/** The column's entries of these descriptions, in the order given; descriptions it lacks are left out. */
	public ColumnItem[] findItems(ToolBarItemModel[] models) {
		List<ColumnItem> found = new ArrayList<ColumnItem>();
		for (ToolBarItemModel model : models) {
			ToolBarItem item = find(model);
			if (item != null) {
				found.add(entryOf(item));
			}
		}
		return found.toArray(new ColumnItem[found.size()]);
	}

	public void addItems(ToolBarItemModel[] models) {
		insertItems(models, section.getCount());
	}

	public void insertItems(ToolBarItemModel[] models, int index) {
		List<ToolBarItem> items = new ArrayList<ToolBarItem>();
		for (ToolBarItemModel model : models) {
			ToolBarItem item = find(model);
			if (item == null) {
				item = ToolBarRegistry.getInstance().createItem(model);
			}
			if (item != null) {
				items.add(item);
			}
		}
		section.addItems(items.toArray(new ToolBarItem[items.size()]), index);
	}

	public void moveItems(ToolBarItemModel[] models, int index) {
		section.moveItems(held(models), index);
	}

	public void removeItems(ToolBarItemModel[] models) {
		section.removeItems(held(models));
	}

	public void addItemsDropListener(ItemsDropListener l) {
		listeners.add(ItemsDropListener.class, l);
	}

	public void removeItemsDropListener(ItemsDropListener l) {
		listeners.remove(ItemsDropListener.class, l);
	}

	private ToolBarItem[] held(ToolBarItemModel[] models) {
		List<ToolBarItem> items = new ArrayList<ToolBarItem>();
		for (ToolBarItemModel model : models) {
			ToolBarItem item = find(model);
			if (item != null) {
				items.add(item);
			}
		}
		return items.toArray(new ToolBarItem[items.size()]);
	}

	private ToolBarItem find(ToolBarItemModel model) {
		int count = section.getCount();
		for (int i = 0; i < count; i++) {
			ToolBarItem item = section.getItem(i);
			if (item != null && item.getInfo() == model) {
				return item;
			}
		}
		return null;
	}

	private ColumnItem entryOf(ToolBarItem item) {
		if (item == null) {
			return null;
		}
		ColumnItem entry = entries.get(item);
		if (entry == null) {
			entry = new ColumnItem(item);
			entries.put(item, entry);
		}
		return entry;
	}

	private ColumnItem[] entriesOf(ToolBarItem[] items) {
		ColumnItem[] result = new ColumnItem[items == null ? 0 : items.length];
		for (int i = 0; i < result.length; i++) {
			result[i] = entryOf(items[i]);
		}
		return result;
	}

	/** The section tells of added items through tabSelected (with their position) and of removed ones through tabCollapsed. */
	private class SectionListener implements TabStateListener {
		public void tabSelected(TabStateEvent e) {
			ItemsDropEvent ev = new ItemsDropEvent(ColumnView.this, ColumnView.this, entriesOf(e.getElements()), e.getPosition());
			for (ItemsDropListener l : listeners.getListeners(ItemsDropListener.class)) {
				l.itemsDropped(ev);
			}
		}

		public void tabCollapsed(TabStateEvent e) {
			ColumnItem[] removed = entriesOf(e.getElements());
			ItemsDropEvent ev = new ItemsDropEvent(ColumnView.this, ColumnView.this, removed);
			for (ItemsDropListener l : listeners.getListeners(ItemsDropListener.class)) {
				l.itemsRemoved(ev);
			}
		}

		public void tabMoved(TabStateEvent e) {
		}

		public void tabAdded(TabStateEvent e) {
		}

		public void tabRemoved(TabStateEvent e) {
		}

		public void tabExpanded(TabStateEvent e) {
		}
	}
}
