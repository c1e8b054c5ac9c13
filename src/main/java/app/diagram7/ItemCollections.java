/*
 * Keeps three named lists of strings: primary, secondary and a bounded list of recent items.
 * Primary and secondary additions skip null, blank and already present text; recent additions skip
 * null, blank and any text held in primary or secondary, and move an existing entry instead of
 * duplicating it. Each list has a cached array and a dirty flag; a change sets the flag and the
 * getter rebuilds the array only then, so repeated reads without a change return the same array
 * instance.
 */
package app.diagram7;

import java.util.ArrayList;

public class ItemCollections {

	public static final int DEFAULT_MAX_RECENT = 5;

	/**
	 * Public and unchecked; lowering it trims nothing at once, and each later add drops only one
	 * item, so with maxRecent 2 and five stored items a new add still leaves five.
	 */
	public int maxRecent = DEFAULT_MAX_RECENT;
	public String name;

	private ArrayList primaryItems;
	private String[] primaryArray = null;
	private boolean primaryDirty = true;

	private ArrayList secondaryItems;
	private String[] secondaryArray = null;
	private boolean secondaryDirty = true;

	private ArrayList recentItems;
	private String[] recentArray = null;
	private boolean recentDirty = true;

	public ItemCollections(String name) {
		this.name = name;
		primaryItems = new ArrayList();
		secondaryItems = new ArrayList();
		recentItems = new ArrayList();
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns true if the entire collection is empty.
	 */
	public boolean isEmpty() {
		return
		primaryItems.isEmpty() &&
		secondaryItems.isEmpty() &&
		recentItems.isEmpty();
	}

	public void addPrimaryItem(String item) {
		// Adding here does not take the same text out of the recent list.
		if( item != null && item.trim().length()  > 0 && !primaryItems.contains(item)){
			primaryItems.add(item);
			primaryDirty = true;
		}
	}

	public void removePrimaryItem(String item) {
		if( item != null && primaryItems.contains(item)){
			primaryItems.remove(item);
			primaryDirty = true;
		}
	}

	public String[] getPrimaryItems() {
		if(primaryDirty || primaryArray == null){
			rebuildPrimaryArray();
		}
		return primaryArray;
	}

	public void addSecondaryItem(String item) {
		if( item != null && item.trim().length()  > 0 && !secondaryItems.contains(item)){
			secondaryItems.add(item);
			secondaryDirty = true;
		}
	}

	public void removeSecondaryItem(String item) {
		if( item != null && secondaryItems.contains(item)){
			secondaryItems.remove(item);
			secondaryDirty = true;
		}
	}

	public String[] getSecondaryItems() {
		if(secondaryDirty || secondaryArray == null){
			rebuildSecondaryArray();
		}
		return secondaryArray;
	}

	public void addRecentItem(String item) {
		// Moves the item to the front: with maxRecent 5 and a, b, c, d, e stored, adding f gives
		// f, a, b, c, d, while adding c gives c, a, b, d, e with nothing dropped.
		if( item != null && item.trim().length()  > 0 && !primaryItems.contains(item)&& !secondaryItems.contains(item)){
			recentItems.remove(item);
			recentItems.add(0, item);
			if( recentItems.size() > maxRecent ){
				recentItems.remove(recentItems.size() - 1);
			}
			recentDirty = true;
		}
	}

	public void appendRecentItem(String item) {
		if( item != null && item.trim().length()  > 0 && !primaryItems.contains(item)&& !secondaryItems.contains(item)){
			recentItems.remove(item);
			// Mirror of addRecentItem: the item goes to the end and overflow is dropped from the
			// front.
			recentItems.add(item);
			if( recentItems.size() > maxRecent ){
				recentItems.remove(0);
			}
			recentDirty = true;
		}
	}

	public void removeRecentItem(String item) {
		if( item != null && recentItems.contains(item)){
			recentItems.remove(item);
			recentDirty = true;
		}
	}

	public String[] getRecentItems() {
		if(recentDirty || recentArray == null){
			rebuildRecentArray();
		}
		return recentArray;
	}

	private void rebuildPrimaryArray() {
		primaryArray = new String[primaryItems.size()];
		primaryItems.toArray(primaryArray);
		primaryDirty = false;
	}

	private void rebuildSecondaryArray() {
		secondaryArray = new String[secondaryItems.size()];
		secondaryItems.toArray(secondaryArray);
		secondaryDirty = false;
	}

	private void rebuildRecentArray() {
		recentArray = new String[recentItems.size()];
		recentItems.toArray(recentArray);
		recentDirty = false;
	}

}
