package app.model;

/**
 * An element deleted on one side, with the members it had.
 */
public class DeletedElement extends app.change.NicknameElement {
	public DeletedElement(String name, boolean conflict) {
		super(name, conflict);
	}

	/** An element of the nickname sync, known also by these names. */
	public DeletedElement(String name, String[] aliases) {
		this(name, false);
		setAliases(aliases);
	}
}
