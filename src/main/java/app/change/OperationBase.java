package app.change;

import app.model.MemberChange;
import app.model.OperationMember;

/**
 * A changed relationship (an operation of the change tree), with the members that changed with it.
 */
public abstract class OperationBase extends MemberChange<OperationMember> implements app.model.ItemRef {
	protected OperationBase(String name, boolean conflict) {
		super(name, conflict, new OperationMember[0]);
	}

	/** An operation note is sent while it is enabled. */
	public boolean isIncluded() {
		return isEnabled();
	}

	/** The note concerns an item known by the operation's name or one of its other names. */
	public boolean matches(app.model.ModelItem item) {
		if (item == null || item.getName() == null) {
			return false;
		}
		if (item.getName().equals(getName())) {
			return true;
		}
		for (String alias : getAliases()) {
			if (item.getName().equals(alias)) {
				return true;
			}
		}
		return false;
	}

	public OperationMember[] getOperations() {
		return getMembers();
	}

	public OperationMember[] getRefs() {
		return getMembers();
	}
}
