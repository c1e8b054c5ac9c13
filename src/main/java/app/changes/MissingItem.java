package app.changes;

import java.util.ArrayList;
import java.util.List;

import app.diff.ChangeState;
import app.change.SimpleItem;

/**
 * A diagram link that both sides hold and that one side changed: its kind of diagram, the ids of
 * the elements it holds, and the property changes of its definition.
 */
public class MissingItem extends SimpleItem implements ChangeTarget, app.change.ChangeStateHolder {

	private final List<ChangeState> changes = new ArrayList<ChangeState>();
	private String[] childIds;

	public MissingItem(String id) {
		super(id);
	}

	public String[] getChildIds() {
		return childIds;
	}

	public void setChildIds(String[] childIds) {
		this.childIds = childIds;
	}

	public void addChange(ChangeState change) {
		changes.add(change);
		change.setTarget(this);
	}

	public void addProperty(ChangeState change) {
		addChange(change);
	}

	public ChangeState[] getChangeStates() {
		return getChanges();
	}

	public ChangeState[] getChanges() {
		return changes.toArray(new ChangeState[changes.size()]);
	}
}
