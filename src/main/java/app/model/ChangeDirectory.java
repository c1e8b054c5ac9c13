package app.model;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;

/**
 * A changed item of the version control tree of a given kind, with the property changes it holds.
 */
public class ChangeDirectory extends ModelItem implements app2.items.ChangeDirectoryItem {

	private final List<ChangeState> changes = new ArrayList<ChangeState>();
	private final String kind;

	public ChangeDirectory(String id, String name, String kind) {
		super(id, name);
		this.kind = kind;
	}

	public String getKind() {
		return kind;
	}

	public void addChange(ChangeState change) {
		changes.add(change);
	}

	public ChangeState[] getChanges() {
		return changes.toArray(new ChangeState[changes.size()]);
	}
}
