package app.dependents;

import javax.swing.JPanel;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * One editor of a specification page: the panel that shows a property of a model element, as the
 * page's property descriptor (its label, mnemonic and property name) says. The page applies,
 * validates and refreshes its editors through this type; an editor bound to the matching editor of
 * another window (its peer) hands its current state on to it.
 */
public abstract class EditorState extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final PropertyEditor metaData;

	public final ModelRepository2 repository;

	protected final ModelElement3 element;

	private ComponentHost host;

	private EditorState peer;

	protected EditorState(PropertyEditor metaData, ModelRepository2 repository, ModelElement3 element) {
		this.metaData = metaData;
		this.repository = repository;
		this.element = element;
	}

	/** The description of the pane the state belongs to, or null. */
	public EditorPane getEditorPane() {
		return metaData instanceof EditorPane ? (EditorPane) metaData : null;
	}

	public ModelElement3 getElement() {
		return element;
	}

	public String getLabel() {
		return metaData.getLabel();
	}

	/** The diagram element or model element that the editor's window was opened for. */
	public Object getSelectedObject() {
		return host != null ? host.getSelectedObject() : element;
	}

	public ComponentHost getHost() {
		return host;
	}

	public void setHost(ComponentHost host) {
		this.host = host;
	}

	public EditorState getPeer() {
		return peer;
	}

	/** Binds this editor to the matching editor of another window, which takes this one's state. */
	public void setPeer(EditorState peer) {
		this.peer = peer;
		if (peer != null && peer != this) {
			copyTo(peer);
		}
	}

	/** Copies what this editor shows into another editor of the same kind. */
	public void copyTo(EditorState target) {
		copyStateTo(target);
	}

	public void copyStateTo(EditorState target) {
	}

	/** Whether the editor takes part for the page's current element. */
	public boolean isApplicable(Context context) {
		return true;
	}

	public abstract void refresh();

	/** Writes the editor's changes to the model, telling the notifier first. */
	public void apply(ForwardingNotifier notifier) {
		applyChanges(notifier);
	}

	public void applyChanges(ForwardingNotifier notifier) {
	}

	public boolean isModified() {
		return false;
	}

	/** Checks the input; each fault is reported to the context. */
	public boolean validate(Context context) {
		return true;
	}

	public void collectErrors(Context context) {
		validate(context);
	}

	public void onDeactivate() {
	}

	public boolean isMultiline() {
		return false;
	}

	/** The dialog window the editor is shown in, or null while it is in none. */
	public app.dialog.DialogWindow getWindow() {
		return (app.dialog.DialogWindow) javax.swing.SwingUtilities.getAncestorOfClass(app.dialog.DialogWindow.class, this);
	}

	public void focusLater() {
	}

	/** Readies the editor once it is placed on a panel: it shows the element's value. */
	public void prepare() {
		refresh();
	}

	/** Whether the two texts are the same, two missing texts counting as the same. */
	public static boolean isEqual(String one, String other) {
		return one == null ? other == null : one.equals(other);
	}
}
