package app.change;

import app.model.ElementMember;
import app.model.MemberChange;

/**
 * A nickname of the project that one side added, changed or deleted, with the values (members)
 * that changed with it.
 */
public abstract class NicknameElement extends MemberChange<ElementMember> {

	protected NicknameElement(String name, boolean conflict) {
		super(name, conflict, new ElementMember[0]);
	}
}
