package app.changes;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;
import app.change.ModelElementRef;

/**
 * A numbering resource (an id sequence of a model type) that one side changed or renamed: its
 * name, its new name when renamed, and the changes of its settings.
 */
public class ResourceDiff extends ModelElementRef implements ChangeTarget {

	private final List<ChangeState> changes = new ArrayList<ChangeState>();
	private String newName;

	public ResourceDiff() {
		super(null);
	}

	public String getNewName() {
		return newName;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void addChange(ChangeState change) {
		changes.add(change);
		change.setTarget(this);
	}

	public ChangeState[] getChanges() {
		return changes.toArray(new ChangeState[changes.size()]);
	}

	@Override
	public char[] getStatusCodes() {
		return new char[] {'m'};
	}
}
