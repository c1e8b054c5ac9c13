package app.model;

/**
 * A changed member of an element change.
 */
public class ElementMember extends ChangeMember<ElementMember> {
	private final java.util.List<app.diff.ChangeState> changes = new java.util.ArrayList<app.diff.ChangeState>();

	public ElementMember(MemberChange<ElementMember> owner, String name, String key, String value) {
		super(owner, name, key, value);
	}

	public MemberChange<ElementMember> getNickname() {
		return getOwner();
	}

	/** The changes of the member's fields: its value on each side, by field. */
	public app.diff.ChangeState[] getChanges() {
		return changes.toArray(new app.diff.ChangeState[changes.size()]);
	}

	public void addChange(String field, Object oldValue, Object newValue) {
		changes.add(new app.diff.ChangeState(app.changes.ChangeType.MODIFIED, field, oldValue, newValue));
	}

}
