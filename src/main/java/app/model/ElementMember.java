package app.model;

/**
 * A changed member of an element change.
 */
public class ElementMember extends ChangeMember<ElementMember> {
	public ElementMember(MemberChange<ElementMember> owner, String name, String key, String value) {
		super(owner, name, key, value);
	}

	public MemberChange<ElementMember> getNickname() {
		return getOwner();
	}
}
