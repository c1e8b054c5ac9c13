package app.editor.ui;

/**
 * A binding of a view to the model.
 */
public class ModelBinding {

	/** The model the view is bound to: a repository, a model context or an element. */
	private final Object model;

	public ModelBinding() {
		this(null);
	}

	public ModelBinding(Object model) {
		this.model = model;
	}

	public Object getModel() {
		return model;
	}
}
