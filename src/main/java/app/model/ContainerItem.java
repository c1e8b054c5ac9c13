package app.model;

import app.change.ChangeSet;
import app.diff.ChangeState;

/**
 * The property changes of an item that holds others (a diagram and its shapes), which the compare
 * panes list as the container's own rows.
 */
public class ContainerItem extends ChangeSet {

	public ContainerItem(String id) {
		super(id);
	}

	public ChangeState[] getStates() {
		return getChanges();
	}
}
