package app.checkout;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.AbstractListModel;

import v.reorder.ReorderModel;

/**
 * Backs the project list. Items are unique by equals, and order matters because it can be
 * rearranged.
 */
class ProjectListModel extends AbstractListModel implements ReorderModel {
	
	final ProjectSelectionPanel owner;
    
    ProjectListModel(ProjectSelectionPanel owner) {
    	this.owner = owner;
    }	
	
	ArrayList items = new ArrayList();
	
	/**
	 * @see javax.swing.ListModel#getElementAt(int)
	 */
	public Object getElementAt(int index) {
		return items.get(index);
	}

	/**
	 * @see javax.swing.ListModel#getSize()
	 */
	public int getSize() {
		return items.size();
	}
	
	/**
	 * Returns only the items actually added, skipping ones already present; returns null for null
	 * or empty input. Every added item is reported in its own event covering only that item.
	 */
	public Object[] addProjects(Object[] names) {
		if (names == null) {
			return null;
		}
		
		int length = names.length;
		if (length > 0) {
			
			ArrayList added = new ArrayList();
			for (int i = 0; i < length; i++) {
				Object name = names[i];
				if (!items.contains(name)) {
					items.add(name);
					fireIntervalAdded(this, items.size() - 1, items.size() - 1);
					added.add(name);
				}
			}
			return added.toArray();
		}
		return null;
	}
	
	/**
	 * Removes each item found, firing one single-row event per removal at the index it had just
	 * then.
	 */
	public void removeProjects(Object[] items) {
		if (items == null) {
			return;
		}
		
		for (int i = 0, length = items.length; i < length; i++) {
			Object obj = items[i];
			int index = this.items.indexOf(obj);		
			if (index != -1) {
				this.items.remove(index);
				fireIntervalRemoved(this, index, index);
			}
		}
	}
	

	/**
	 * @see v.reorder.ReorderModel#moveDown(int)
	 */
	public void moveDown(int index) {
		// The list swaps items without firing a change event, so the view must repaint itself.
		Collections.swap(items, index, index + 1);
	}

	/**
	 * @see v.reorder.ReorderModel#moveUp(int)
	 */
	public void moveUp(int index) {
		Collections.swap(items, index, index - 1);
	}
}
