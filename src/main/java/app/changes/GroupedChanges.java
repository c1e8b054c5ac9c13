package app.changes;

import app.diff.DetailGroup;

/**
 * A change item that also holds the changes of its element-valued properties, one group a
 * property.
 */
public interface GroupedChanges extends ChangeTarget {

	void addGroup(DetailGroup group);
}
