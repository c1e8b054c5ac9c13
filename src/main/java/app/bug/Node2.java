/*
 * Common contract of the nodes that can be a FileNode's parent, implemented by FileNode and
 * FileRepository, with names for the child-added and child-removed events. In both
 * implementations, passing true to getActiveChildren also returns children marked for deletion.
 */
package app.bug;

import java.beans.PropertyChangeListener;

public interface Node2
{
	String CHILD_ADDED = "childAdded";
	String CHILD_REMOVED = "childRemoved";

	String getPath();

	void addChild(FileNode child);

	void removeChild(FileNode child);

	FileNode[] getChildren();

	FileNode[] getActiveChildren(boolean deleted);

	boolean hasChild(FileNode child);

	void firePropertyChange(String property, Object oldValue, Object newValue);

	void addPropertyChangeListener(String property, PropertyChangeListener listener);

	String getId();
}
