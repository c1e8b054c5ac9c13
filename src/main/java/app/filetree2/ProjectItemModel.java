package app.filetree2;

import java.beans.PropertyChangeListener;

/**
 * Model of a project item that holds children and announces changes as property-change events.
 */
public interface ProjectItemModel {
	
	/**
	 * Listeners registered under these names receive the added item as the new value and the
	 * removed item as the old value.
	 */
	public static final String childAdded = "childAdded";
	public static final String childRemoved = "childRemoved";
	
	public String getName();
	
	public void addChild(VersionedItem child);
	public void removeChild(VersionedItem child);
	
	public VersionedItem[] getChildren();
	public VersionedItem[] getFilteredChildren(boolean includeBatches);
	
	public boolean containsChild(VersionedItem child);
	
	public void firePropertyChange(String eventName, Object oldEvent, Object newEvent);
	public void addListener(String eventName, PropertyChangeListener listener);
	
	public String getDescription();

	/** Where the item stands on disk: the workspace's folder, or a file's path under it. */
	public String getPath();
	
}
