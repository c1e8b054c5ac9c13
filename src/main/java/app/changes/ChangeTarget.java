package app.changes;

import app.diff.ChangeState;

/**
 * A change item that holds property changes: the comparison of two definitions adds one change
 * state for each property that differs.
 */
public interface ChangeTarget {

	void addChange(ChangeState change);

	ChangeState[] getChanges();
}
