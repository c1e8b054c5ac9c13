package app.editor;

import javax.swing.JPanel;

import app.dependents.Context;
import app.dependents.ForwardingNotifier;

/**
 * A panel of a model element's specification that edits one part of the element in a step editor
 * of its own: it tells whether it applies to the element, whether it holds changes not yet written,
 * writes them or drops them, and takes off the toolbar buttons its editor does not support.
 */
public abstract class AbstractEditorPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Whether the panel takes part for the element the specification shows. */
    protected abstract boolean isApplicable(Context context);

    /** Shows the editor's current content again. */
    protected abstract void refreshView();

    /** Writes the panel's changes to the model. */
    protected abstract void applyChanges(ForwardingNotifier notifier);

    /** Whether the panel holds changes not yet written to the model. */
    protected abstract boolean hasChanges();

    /** Drops the panel's changes and shows the model's state again. */
    protected abstract void cancelEdit();

    /** Takes off the buttons whose tools the editor does not support; the panel has none of its own. */
    protected void removeHiddenButtons() {
    }
}
