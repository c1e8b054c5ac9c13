package app.change;

import app.model.MemberChange;
import app.model.OperationMember;

/**
 * A changed relationship (an operation of the change tree), with the members that changed with it.
 */
public abstract class OperationBase extends MemberChange<OperationMember> {
	protected OperationBase(String name, boolean conflict) {
		super(name, conflict, new OperationMember[0]);
	}

	public OperationMember[] getOperations() {
		return getMembers();
	}

	public OperationMember[] getRefs() {
		return getMembers();
	}
}
