package app.change;

import app.model.MemberChange;
import app.model.OperationMember;

/**
 * A value of a nickname that the server's revision changed.
 */
public class OperationMemberItem extends OperationMember {

	public OperationMemberItem(MemberChange<OperationMember> operation, String name, String key, String value) {
		super(operation, name, key, value);
	}
}
