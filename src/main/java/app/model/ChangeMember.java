package app.model;

/**
 * A changed member of an element or relationship change, such as a tagged value: the change it
 * belongs to, its name, the key it is known by on both sides, and its value. Whoever makes it adds
 * it to its owner.
 */
public abstract class ChangeMember<M> extends ModelItem {
	private MemberChange<M> owner;
	private final String key;
	private app.change.ModelKind kind = app.change.ModelKind.ELEMENT;
	private String resource;
	private final String value;

	protected ChangeMember(MemberChange<M> owner, String name, String key, String value) {
		super(key, name);
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	public MemberChange<M> getOwner() {
		return owner;
	}

	/** Moves the member to another change, as when an element is found renamed. */
	public void setOwner(MemberChange<M> owner) {
		this.owner = owner;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/** What the value names (an element, a user, a profile ...); ELEMENT when not known. */
	public app.change.ModelKind getKind() {
		return kind;
	}

	public void setKind(app.change.ModelKind kind) {
		this.kind = kind;
	}

	/** The element whose content holds the value, when it is found inside another. */
	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}
}
