package app.menu.list;

import java.util.ArrayList;

/**
 * This class represents a group of item lists that clears the 
 * selections of all other lists when one of them is selected.
 *
 */
public class SelectionGroup {

	private ArrayList lists = null;
	
	public SelectionGroup() {
		super();
	}
	
	public void register(ItemList list) {
		if (list != null) {
			// The list is created on first registration; a null or duplicate list is ignored.
			if (lists == null) {
				lists = new ArrayList();
			}
			if (!lists.contains(list)) {
				lists.add(list);
			}
		}
	}
	
	
	/**
	 * Clear the selections in this group's lists. A list
	 * needs to be provided as parameter in order to prevent the list that initiated 
	 * to deselect itself.  
	 * 
	 * @param exception the list that should not be deselected.
	 * 
	 */
	protected void clearOthers(ItemList exception) {
		if (lists != null) {
			int end = lists.size();
			for (int i = 0; i < end; i++) {
				ItemList list = (ItemList)lists.get(i);
				if (list != exception) {
					list.clearSelection();
				}
			}
		}
	}
	
	/**
	 * Passing null as the exception clears every list in the group.
	 */
	protected void clearAll(){
		clearOthers(null);
	}
	
	protected ItemList getList(int index) {
		// Returns null for an index past the end; a negative index is not checked and throws.
		if ((lists != null) && (lists.size()>index)) {
			return (ItemList)lists.get(index);
		}
		return null;
	}
	
	protected int getListCount() {
		if (lists != null) {
			return lists.size();
		} else {
			return 0;
		}
	}

}
