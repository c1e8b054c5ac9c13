package app.model;

/**
 * An element added on one side, with the members it was added with.
 */
public class StructElement extends MemberChange<ElementMember> {
	public StructElement(String name, boolean conflict) {
		super(name, conflict, new ElementMember[0]);
	}
}
