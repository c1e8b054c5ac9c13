/*
 * Keeps an ordered list of toolbar sections, lets callers add, move and remove them, and notifies
 * registered TabStateListeners of each change and of selection changes. Reads go through an array
 * copy of the list that is rebuilt only when the dirty flag is set. The add, move and remove
 * events set that flag, so getCount, getSection and containsSection see a change only once its
 * fire method has run.
 */
package app.toolbar5;

import java.util.Vector;

import javax.swing.event.EventListenerList;

import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.TabStateEvent;
import ui.toolbar.event.TabStateListener;

public class DefaultToolBarModel implements ToolBarModel {
	protected String name;
	private Vector itemList = new Vector();
	private ToolBarSection[] itemArray = null;
	protected EventListenerList listeners = new EventListenerList();
	protected int selectedIndex = 0;
	protected boolean enabled = false;
	protected boolean dirty = true;

	public DefaultToolBarModel() {
	}

	public void setName(String newName) {
		name = newName;
	}

	public String getName() {
		return name;
	}

	public ToolBarModel copy() {
		return new DefaultToolBarModel();
	}

	/**
	 * A negative index or a section not in the list is ignored. An index past the end is clamped
	 * to the last slot, and after removal a section moving toward the end goes in at index - 1.
	 * Example: in [A,B,C], moving A to 2 leaves [B,C] and inserts at 1, giving [B,A,C], while
	 * moving C to 0 gives [C,A,B].
	 */
	public void moveSection(ToolBarSection section, int index) {
		if (index >= 0) {
			if (itemList.contains(section) == false) {
				return;
			}
			int newIndex = itemList.indexOf(section);
			if (index >= itemList.size()) {
				index = itemList.size() - 1;
			}
			itemList.removeElement(section);
			if (newIndex >= index) {
				itemList.insertElementAt(section, index);
			} else {
				itemList.insertElementAt(section, index - 1);
			}
			fireSectionMoved(section, newIndex, index);
		}
	}

	public void addSection(ToolBarSection section, int index, ToolBarItem[] items) {
		if (index >= 0) {
			if (itemList.contains(section)) {
				moveSection(section, index);
			} else {
				insertSection(section, index, true, items);
				fireSectionAdded(section, index);
			}
		}
	}

	/**
	 * With copy set, an index past the end is clamped to the size, so the section is appended;
	 * without it, insertElementAt throws for an index above the size. The items are then handed to
	 * the section starting at its position 0.
	 */
	protected void insertSection(ToolBarSection toAdd, int index, boolean copy, ToolBarItem[] items) {
		if (index >= 0) {
			if (copy) {
				if (index >= itemList.size()) { // OK if dest. == size, since that's where we'll add the new ones and it's
												// 0 indexed.
					index = itemList.size();
				}
			}
			itemList.insertElementAt(toAdd, index);
			toAdd.addItems(items, 0);
		}
	}

	/**
	 * A null section or one not in the list is ignored; the event carries the index the section
	 * held before removal.
	 */
	public void removeSection(ToolBarSection section) {
		if (section == null) {
			return;
		}
		int index = itemList.indexOf(section);
		if (index >= 0) {
			itemList.remove(section);
			fireSectionRemoved(section, index);
		}
	}

	public int getCount() {
		if (dirty) {
			refreshArray();
		}
		return itemArray.length;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSelectedIndex(int newSelectedIndex) {
		// Stores the value without a range check and fires the selection event even when the index
		// is unchanged.
		selectedIndex = newSelectedIndex;
		fireSelectionChanged(new TabStateEvent(this, selectedIndex));
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean containsSection(ToolBarSection section) {
		if (dirty) {
			refreshArray();
		}
		boolean result = false;
		for (int i = 0; i < itemArray.length; i++) {
			if (itemArray[i].equals(section)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public boolean containsSection(ToolBarTab obj) {
		if (dirty) {
			refreshArray();
		}
		boolean result = false;
		for (int i = 0; i < itemArray.length; i++) {
			// Compares each section's tab model, so every section must have had setInfo called or
			// this throws NullPointerException.
			if (itemArray[i].getInfo().equals(obj)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public ToolBarSection getSection(int index) {
		if (dirty) {
			refreshArray();
		}
		if (index >= 0 && index < itemArray.length) {
			return itemArray[index];
		} else {
			return null;
		}
	}

	public ToolBarSection getSection(ToolBarTab obj) {
		if (dirty) {
			refreshArray();
		}
		ToolBarSection result = null;
		for (int i = 0; i < itemArray.length; i++) {
			if (itemArray[i].getInfo().equals(obj)) {
				result = itemArray[i];
				break;
			}
		}
		return result;
	}

	public int getSectionIndex(ToolBarSection section) {
		// Reads the list rather than the cache, so the result is current even before a refresh; a
		// section not present gives -1 and null gives 0.
		if (section != null) {
			return itemList.indexOf(section);
		} else {
			return 0;
		}
	}

	public boolean acceptsItem(ToolBarItemModel info) {
		return true;
	}

	/**
	 *  Rebuilds the cached section array from the list.
	 */
	public void refreshArray() {
		itemArray = new ToolBarSection[itemList.size()];
		itemList.toArray(itemArray);
		dirty = false;
	}

	protected void fireSectionAdded(ToolBarSection instance, int index) {
		dirty = true;
		TabStateEvent ev = new TabStateEvent(this, instance, index);
		// getListenerList holds class and listener in pairs; stepping back by two from the end
		// visits listeners newest first, and the class check skips other listener types.
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabMoved(ev);
			}
		}
	}

	protected void fireSectionMoved(ToolBarSection instance, int from, int to) {
		dirty = true;
		TabStateEvent ev = new TabStateEvent(this, instance, from, to);
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabRemoved(ev);
			}
		}
	}

	protected void fireSectionRemoved(ToolBarSection instance, int index) {
		dirty = true;
		TabStateEvent ev = new TabStateEvent(this, instance, index);
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabAdded(ev);
			}
		}
	}

	/**
	 * The item events here leave the dirty flag alone, since they do not touch the section list.
	 */
	protected void fireItemsAdded(ToolBarSection instance, ToolBarItem[] items, int index) {
		TabStateEvent ev = new TabStateEvent(this, instance, items, index);
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabSelected(ev);
			}
		}
	}

	protected void fireItemsRemoved(ToolBarSection instance, ToolBarItem[] items) {
		TabStateEvent ev = new TabStateEvent(this, instance, items);
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabCollapsed(ev);
			}
		}
	}

	protected void fireSelectionChanged(TabStateEvent ev) {
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabExpanded(ev);
			}
		}
	}

	public void addListener(TabStateListener l) {
		listeners.add(TabStateListener.class, l);
	}

	public void removeListener(TabStateListener l) {
		listeners.remove(TabStateListener.class, l);
	}

	public TabStateListener[] getListeners() {
		return listeners.getListeners(TabStateListener.class);
	}
}
