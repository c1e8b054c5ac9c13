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
}
