package app.model;

/**
 * An element added on one side, with the members it was added with.
 */
public class StructElement extends app.change.NicknameElement {
	public StructElement(String name, boolean conflict) {
		super(name, conflict);
	}

	/** An element of the nickname sync, known also by these names. */
	public StructElement(String name, String[] aliases) {
		this(name, false);
		setAliases(aliases);
	}
}
