package app.dependents;

/**
 * An editor of a specification page that loads its value from the model, saves it back through
 * the page's notifier and takes the focus into its text field, under these names (the steps
 * EditorState runs as refresh, apply and focusLater).
 */
public interface EditorComponent {

	void loadFromModel();

	void saveChanges(ForwardingNotifier notifier);

	void focusTextField();
}
