package app.editor.ui;

/**
 * A binding of a view to the model.
 */
public class ModelBinding implements app.handlers.PopupHandler {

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

	/** Adds a glossary term named text to the bound repository, under owner where one is given. */
	public void addTerm(app.model.ModelElement3 owner, String text) {
		if (!(model instanceof app.model.ModelRepository2) || text == null || text.trim().length() == 0) {
			return;
		}
		app.model.ModelElement3 term = ((app.model.ModelRepository2) model).createModelElement("Glossary", text.trim());
		if (owner != null) {
			owner.addChild(term);
		}
	}

	/** A text as a menu item shows it: on one line, cut after 30 characters. */
	public static String toLabel(String text) {
		String line = text.replaceAll("\\s+", " ").trim();
		return line.length() > 30 ? line.substring(0, 30) + "..." : line;
	}
}
