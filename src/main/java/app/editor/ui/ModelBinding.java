package app.editor.ui;

/**
 * A binding of a view to the model.
 */
public class ModelBinding {

	/** The model the view is bound to: a repository, a model context or an element. */
	private final Object model;
	private final Object project;

	public ModelBinding() {
		this(null);
	}

	public ModelBinding(Object model) {
		this(model, null);
	}

	/** A binding to an element of the project's model. */
	public ModelBinding(Object model, Object project) {
		this.model = model;
		this.project = project;
	}

	public Object getProject() {
		return project;
	}

	public Object getModel() {
		return model;
	}
}
