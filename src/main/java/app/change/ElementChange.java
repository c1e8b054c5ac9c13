package app.change;

/** A model element that a teamwork revision changed: its id, and its name in that revision. */
public class ElementChange {

	private final String id;
	private String name;
	private app.model.ModelElement3 element;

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

	/** The project's element the change was resolved to; null while it is not. */
	public app.model.ModelElement3 getElement() {
		return element;
	}

	public void setElement(app.model.ModelElement3 element) {
		this.element = element;
	}
}
