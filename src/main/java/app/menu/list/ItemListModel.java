/*
 * List model that keeps every added item but exposes only the active ones. An item without a group
 * name is always shown, and one with a group is shown only while DiagramRegistry reports that
 * group registered. setItems and addItem show every item at once; refilter then removes and
 * inserts rows, firing an event for each row.
 */
package app.menu.list;

import java.util.ArrayList;

import javax.swing.AbstractListModel;

import app.registry.DiagramRegistry;

public class ItemListModel extends AbstractListModel {

	private ArrayList visibleItems = new ArrayList();
	private ArrayList allItems = new ArrayList();

	public ItemListModel() {
		super();
	}
	
	public void setItems(ListItem2[] items) {
		this.visibleItems.clear();
		this.allItems.clear();
		for (int i = 0; i < items.length; i++) {
			this.visibleItems.add(items[i]);
			this.allItems.add(items[i]);
		}
		// Both indices are -1, so the change is reported with no specific range.
		this.fireContentsChanged(this, -1,-1);
	}

	public void addItem(ListItem2 item) {
		this.visibleItems.add(item);
		this.allItems.add(item);
		this.fireContentsChanged(this, -1,-1);
	}
	
	public ListItem2 getItemAt(int index) {
		return (ListItem2)visibleItems.get(index);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getSize()
	 */
	public int getSize() {
		return this.visibleItems.size();
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	public Object getElementAt(int index) {
		return visibleItems.get(index);
	}
	
	public void refilter() {
		// compute what is visible now
		ArrayList newVisible = new ArrayList();
		ArrayList newHidden = new ArrayList();
		for (int i = 0; i < allItems.size(); i++) {
			ListItem2 item = (ListItem2)allItems.get(i);
			boolean active = true;
			if (item.groupName != null) {
				active = DiagramRegistry.getInstance().isRegistered(item.groupName);
			}
			if (active) {
				newVisible.add(item);
			} else {
				newHidden.add(item);
			}			
		}
		// remove all hidden
		for (int i = visibleItems.size()-1; i >= 0; i--) {
			if (newHidden.contains(((ListItem2)visibleItems.get(i)))) {
				visibleItems.remove(i);
				this.fireIntervalRemoved(this, i, i);
			}
		}
		// add all new visible ones
		for (int i = 0; i < newVisible.size(); i++) {
			ListItem2 check = (ListItem2)newVisible.get(i); 
			if (!visibleItems.contains(check)) {
				// The earlier rows already equal the first i items of newVisible, so inserting at
				// i restores allItems order. For example, with visible [A,C] and B now active, B
				// goes in at 1, giving [A,B,C].
				visibleItems.add(i,check);
				this.fireIntervalAdded(this, i, i);
			}
		}
	}
	
}
