package app.model;

/**
 * A changed member of a relationship change.
 */
public class OperationMember extends ChangeMember<OperationMember> implements ItemRef {
	public OperationMember(MemberChange<OperationMember> operation, String name, String key, String value) {
		super(operation, name, key, value);
	}

	public boolean isIncluded() {
		return isEnabled();
	}

	/** A member concerns what its operation concerns. */
	public boolean matches(ModelItem item) {
		return getOperation() instanceof ItemRef && ((ItemRef) getOperation()).matches(item);
	}

	public MemberChange<OperationMember> getOperation() {
		return getOwner();
	}

	public MemberChange<OperationMember> getElement() {
		return getOwner();
	}

	private final java.util.List<app.diff.ChangeState> changes = new java.util.ArrayList<app.diff.ChangeState>();

	/** The changes of the member's fields: its value on each side, by field. */
	public app.diff.ChangeState[] getChanges() {
		return changes.toArray(new app.diff.ChangeState[changes.size()]);
	}

	/** Records the field's value on this side (left) and the other (right), over what it held. */
	public void update(String field, String left, String right) {
		for (app.diff.ChangeState change : changes) {
			if (field.equals(change.getField())) {
				change.setOldValue(left);
				change.setNewValue(right);
				return;
			}
		}
		changes.add(new app.diff.ChangeState(app.changes.ChangeType.MODIFIED, field, left, right));
	}
}
