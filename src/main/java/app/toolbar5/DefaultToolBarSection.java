/*
 * Keeps an ordered list of toolbar items for one tab, with add, move, remove and refresh
 * operations that report to TabStateListeners only the items actually affected. As in the model,
 * getCount, getItem and containsItem read a cached array that is rebuilt when the dirty flag is
 * set, and the fire methods set that flag after each change to the list.
 */
package app.toolbar5;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import ui.layout2.ToolBarTab;
import ui.toolbar.event.TabStateEvent;
import ui.toolbar.event.TabStateListener;

public class DefaultToolBarSection implements ToolBarSection {
	protected EventListenerList listeners = new EventListenerList();
	private ToolBarTab info;
	private boolean dirty = true;
	private Vector itemList = new Vector();
	private ToolBarItem[] itemArray = null;

	public DefaultToolBarSection() {
	}

	public DefaultToolBarSection(ToolBarTab tab) {
		setInfo(tab);
	}

	public void setInfo(ToolBarTab item) {
		info = item;
	}

	public ToolBarTab getInfo() {
		return info;
	}

	/**
	 * Collects the list entries equal to any given item, in list order, and counts in offset those
	 * that sat before index, so the target still points at the same neighbour once they are taken
	 * out. Example: in [a,b,c,d,e], moving {b,d} to 4 gives offset 2, leaves [a,c,e] and inserts
	 * from 2, giving [a,c,b,d,e]. Listeners get a removal, then an addition at index - offset.
	 */
	public void moveItems(ToolBarItem[] items, int index) {
		Vector moved = new Vector();
		int offset = 0;
		int size = itemList.size();
		for (int i = 0; i < size; i++) {
			ToolBarItem tool = (ToolBarItem) itemList.elementAt(i);
			for (int n = 0; n < items.length; n++) {
				if (tool.equals(items[n])) {
					if (i < index) {
						offset++;
					}
					moved.addElement(tool);
					break;
				}
			}
		}
		Enumeration removed = moved.elements();
		ToolBarItem[] removedArray = new ToolBarItem[moved.size()];
		moved.toArray(removedArray);
		while (removed.hasMoreElements()) {
			itemList.remove(removed.nextElement());
		}
		fireItemsRemoved(info, removedArray);
		int tot = moved.size();
		for (int i = 0; i < tot; i++) {
			itemList.insertElementAt(moved.elementAt(i), index - offset + i);
		}
		fireItemsAdded(info, removedArray, index - offset);
	}

	/**
	 * An index past the end appends; items already present are skipped and the rest are inserted
	 * one after another from index. Example: [a,b] with {x,a,y} at 1 gives [a,x,y,b] and an event
	 * for {x,y} at 1.
	 */
	public void addItems(ToolBarItem[] items, int index) {
		if (index > itemList.size()) {
			index = itemList.size();
		}
		Vector addedTemp = new Vector();
		int offset = 0;
		for (int i = 0; i < items.length; i++) {
			if (containsItem(items[i]) == false) {
				itemList.insertElementAt(items[i], index + offset++);
				addedTemp.addElement(items[i]);
			}
		}
		ToolBarItem[] addedItems = new ToolBarItem[addedTemp.size()];
		addedTemp.toArray(addedItems);
		fireItemsAdded(info, addedItems, index);
	}

	/**
	 * Inserts the items at index, as addItems does.
	 */
	public void insertItems(ToolBarItem[] items, int index) {
		addItems(items, index);
	}

	/**
	 * Tells the listeners that the items, already in the section, changed and are to be drawn
	 * again; items the section does not hold are left out.
	 */
	public void refreshItems(ToolBarItem[] items) {
		Vector held = new Vector();
		for (int i = 0; i < items.length; i++) {
			if (itemList.contains(items[i])) {
				held.addElement(items[i]);
			}
		}
		ToolBarItem[] changed = new ToolBarItem[held.size()];
		held.toArray(changed);
		dirty = true;
		TabStateEvent ev = new TabStateEvent(this, this, changed);
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabExpanded(ev);
			}
		}
	}

	/**
	 * Each requested item is matched against the first equal entry; requested items the section
	 * does not hold are left out of the removal event.
	 */
	public void removeItems(ToolBarItem[] items) {
		Vector removed = new Vector();
		int size = itemList.size();
		for (int i = 0; i < items.length; i++) {
			for (int n = 0; n < size; n++) {
				ToolBarItem tool = (ToolBarItem) itemList.elementAt(n);
				if (tool.equals(items[i])) {
					removed.addElement(tool);
					break;
				}
			}
		}
		ToolBarItem[] removedArray = new ToolBarItem[removed.size()];
		removed.toArray(removedArray);
		for (int i = 0; i < removedArray.length; i++) {
			itemList.remove(removedArray[i]);
		}
		fireItemsRemoved(info, removedArray);
	}

	public int getCount() {
		if (dirty) {
			refreshArray();
		}
		return itemArray.length;
	}

	public ToolBarItem getItem(int index) {
		if (dirty) {
			refreshArray();
		}
		// An index outside 0 to count - 1 gives null instead of an exception.
		if (0 <= index && index < itemArray.length) {
			return itemArray[index];
		} else {
			return null;
		}
	}

	public boolean containsItem(ToolBarItem item) {
		boolean result = false;
		if (dirty) {
			refreshArray();
		}
		int size = itemArray.length;
		for (int i = 0; i < size; i++) {
			if (itemArray[i].equals(item)) {
				result = true;
				break;
			}
		}
		return result;
	}

	public ToolBarSection copy() {
		// Returns an empty section with no tab model; ToolBarRegistry.createSection sets the model
		// on such a copy.
		return new DefaultToolBarSection();
	}

	protected void fireItemsAdded(ToolBarTab instance, ToolBarItem[] items, int index) {
		// Setting dirty here is what makes the next read see the change just made to itemList.
		dirty = true;
		TabStateEvent ev = new TabStateEvent(this, this, items, index);
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabSelected(ev);
			}
		}
	}

	protected void fireItemsRemoved(ToolBarTab instance, ToolBarItem[] items) {
		dirty = true;
		TabStateEvent ev = new TabStateEvent(this, this, items);
		Object[] listeners = this.listeners.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TabStateListener.class) {
				((TabStateListener) listeners[i + 1]).tabCollapsed(ev);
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

	/**
	 *  Rebuilds the cached item array from the list.
	 */
	public void refreshArray() {
		itemArray = new ToolBarItem[itemList.size()];
		itemList.toArray(itemArray);
		dirty = false;
	}

}
