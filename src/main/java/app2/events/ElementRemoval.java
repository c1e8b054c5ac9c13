package app2.events;

/** A model element that a teamwork update removed, by its id. */
public class ElementRemoval {

	private final String id;

	public ElementRemoval(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
