package app.model;

/**
 * A changed member of an element change.
 */
public class ElementMember extends ChangeMember<ElementMember> {
	private app.change.ModelKind kind = app.change.ModelKind.ELEMENT;
	private String resource;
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

	/** What the value names (an element, a user, a profile ...); ELEMENT when not known. */
	public app.change.ModelKind getKind() {
		return kind;
	}

	public void setKind(app.change.ModelKind kind) {
		this.kind = kind;
	}

	/** The element whose content holds the value, when it is found inside another. */
	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}
}
