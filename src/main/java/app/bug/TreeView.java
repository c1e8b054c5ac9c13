/*
 * Declares a tree contract shaped like Node2 but over TreeItem children and a TreeRoot, with the
 * same child-added and child-removed event names.
 */
package app.bug;

import java.beans.PropertyChangeListener;

public interface TreeView
{
	String CHILD_ADDED = "childAdded";
	String CHILD_REMOVED = "childRemoved";

	String getPath();

	void addChild(TreeItem child);

	void removeChild(TreeItem child);

	TreeItem[] getChildren();

	TreeRoot getRoot();

	void addPropertyChangeListener(String property, PropertyChangeListener listener);
}
