package app.model;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;

/**
 * A folder that a merge changes, with the property changes it carries.
 */
public class Directory extends ModelItem {

	private final List<ChangeState> changes = new ArrayList<ChangeState>();

	public Directory(String id, String name) {
		super(id, name);
	}

	public void addChange(ChangeState change) {
		changes.add(change);
	}

	public ChangeState[] getChanges() {
		return changes.toArray(new ChangeState[changes.size()]);
	}
}
