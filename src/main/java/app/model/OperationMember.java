package app.model;

/**
 * A changed member of a relationship change.
 */
public class OperationMember extends ChangeMember<OperationMember> {
	public OperationMember(MemberChange<OperationMember> operation, String name, String key, String value) {
		super(operation, name, key, value);
	}

	public MemberChange<OperationMember> getOperation() {
		return getOwner();
	}

	public MemberChange<OperationMember> getElement() {
		return getOwner();
	}
}
