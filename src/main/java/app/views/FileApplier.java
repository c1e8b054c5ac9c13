package app.views;

import java.awt.Component;

import javax.swing.JPanel;

import app.dependents.Context;
import app.dependents.ForwardingNotifier;

/**
 * A view that edits one value of the model: it says whether it applies to a context, keeps its
 * changes until saveTo writes them (forwarding the old value for undo), and can revert them.
 */
public abstract class FileApplier extends JPanel {

	private boolean readOnly;

	public abstract boolean accepts(Context context);

	protected abstract void reset();

	public abstract void saveTo(ForwardingNotifier fwd);

	public abstract boolean isModified();

	public abstract void revert();

	protected abstract Component getEditorComponent();

	/** The view shows its value and takes no edits. */
	public void setReadOnly() {
		readOnly = true;
	}

	public boolean isReadOnly() {
		return readOnly;
	}
}
