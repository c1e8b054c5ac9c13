package app.model;

/**
 * An element changed on both sides: its name, its name on the other side (the same unless it was
 * renamed) and its changed members.
 */
public class MergedElement extends MemberChange<ElementMember> {
	private final String originalName;

	public MergedElement(String name, String originalName, boolean conflict) {
		super(name, conflict, new ElementMember[0]);
		this.originalName = originalName;
	}

	public String getOriginalName() {
		return originalName;
	}

	public String getRightName() {
		return getOriginalName();
	}
}
