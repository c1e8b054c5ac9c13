package app.resolve;

/**
 * A link to a model element of a project, read from its text "model#id": the name of the model
 * (project) it leads into, empty for a link inside the same project, and the element's id there.
 */
public class Reference {

	private final String model;
	private final String id;

	public Reference(String model, String id) {
		this.model = model;
		this.id = id;
	}

	public String getModel() {
		return model;
	}

	public String getId() {
		return id;
	}
}
