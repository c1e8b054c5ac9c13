package app.change;

/** A model element that a teamwork revision changed: its id, and its name in that revision. */
public class ElementChange {

	private final String id;
	private String name;

	public ElementChange(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
