package app.model;

/**
 * A changed member of an element or relationship change, such as a tagged value: the change it
 * belongs to, its name, the key it is known by on both sides, and its value. Whoever makes it adds
 * it to its owner.
 */
public abstract class ChangeMember<M> {
	private final MemberChange<M> owner;
	private final String name;
	private final String key;
	private final String value;

	protected ChangeMember(MemberChange<M> owner, String name, String key, String value) {
		this.owner = owner;
		this.name = name;
		this.key = key;
		this.value = value;
	}

	public MemberChange<M> getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
