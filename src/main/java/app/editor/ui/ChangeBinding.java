package app.editor.ui;

/**
 * Binds a text editor to the source of the model elements it may refer to (a reference source,
 * an element context or a model binding): the editor asks it for the elements its text can link
 * to and for the diagram element it is shown for.
 */
public class ChangeBinding {

	private final Object source;

	public ChangeBinding(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}

	/** The elements the text may link to, as the source gives them; none when it gives none. */
	public Object[] getChoices() {
		return source instanceof ReferenceSourceBase ? ((ReferenceSourceBase) source).getChoices() : new Object[0];
	}
}
