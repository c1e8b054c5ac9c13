package app.model;

/**
 * An element deleted on one side, with the members it had.
 */
public class DeletedElement extends MemberChange<ElementMember> {
	public DeletedElement(String name, boolean conflict) {
		super(name, conflict, new ElementMember[0]);
	}
}
