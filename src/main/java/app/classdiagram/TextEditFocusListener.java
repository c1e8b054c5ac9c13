/*
 * Ends an inline text edit in the pane when the editor loses focus. focusLost filters out losses
 * that should not commit; finishEdit then either commits the text inside a transaction and tears
 * down the pane's editing state, or, when validateName fails, shows an error, cancels the edit,
 * deletes the element if inline editing was on and arms a one-shot skip so the next focus loss is
 * ignored.
 */
package app.classdiagram;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.config.AppSettings;
import app.model.ModelElement3;
import app.transaction.Transaction;

class TextEditFocusListener extends FocusAdapter {
    private ModelElement3 element;
    private DiagramItem item;

    public TextEditFocusListener(CompartmentPane owner, ModelElement3 element, DiagramItem item) {
        this.owner = owner;
        this.element = element;
        this.item = item;
    }

    /**
     * Set after a failed validation; the next focus loss only resets it.
     */
    private boolean skipNextFocusLost = false;
    final CompartmentPane owner;

    @Override
    public void focusLost(FocusEvent fe) {
        if (skipNextFocusLost || owner.suppressFocusLoss) {
            skipNextFocusLost = false;
        } else {

            // Starts from the event filter's verdict; when focus stays in the same window, or
            // embedded mode is on, a loss from a component other than the pane's editor is never
            // ignored.
            boolean ignoreGainedFocus = app.link.EventFilter.shouldIgnore(fe);
            if (SwingUtilities.getRoot(fe.getOppositeComponent()) == SwingUtilities.getRoot(fe.getComponent())
                    || AppSettings.getInstance().isEmbeddedMode()) {
                if (owner.editorComponent != fe.getComponent()) {
                    ignoreGainedFocus = false;
                }
            }

            // Nothing is committed when no renderer is active.
            if (!ignoreGainedFocus && owner.currentRenderer != null) {
                JTextComponent component = (JTextComponent) fe.getComponent();

                app.focus.FocusEventLog.getInstance().record(fe);
                finishEdit(component);
            }
        }
    }

    public void finishEdit(JTextComponent component) {
        // Requires currentRenderer to be set; both callers check an editor state before calling.
        if (owner.currentRenderer.validateName(component.getText())) {
            Transaction transaction = new Transaction(owner.inlineEditing);
            transaction.start(0);
            // Removed before the component leaves the layered pane, so this listener gets no
            // further focus events from it.
            component.removeFocusListener(this);
            CompartmentPane.commitText(owner, element, component);
            owner.inlineEditing = false;
            owner.editorBlocked = false;
            owner.editPending = false;
            owner.layeredPane.remove(component);
            item.highlighted = false;
            owner.layeredPane.repaint();
            owner.textChanged = false;
            owner.activeEditor = null;
            CompartmentPane.afterCommit(owner, element);
            // Cleared only after afterCommit has run.
            owner.currentRenderer = null;
            owner.updateEditorOverlay();
            owner.editorText = null;
            owner.editorSelectedText = null;

            //This refresh ensures that the updated text is refreshed on screen
            CompartmentPane.recordChange(owner, element, false);

            owner.textEditor.uninstall();
            owner.textEditor = null;

            owner.flushAfterPaint();
            // The transaction opened above ends only after every piece of state is reset and the
            // pane flushed.
            transaction.end();
        } else {
            skipNextFocusLost = true;
            owner.showSyntaxError();
            // inlineEditing is captured before cancelEdit runs; if it was set, the element is
            // deleted after the cancel and the text is then selected.
            boolean newCondition = owner.inlineEditing;
            CompartmentPane.cancelEdit(owner, item, element, this);
            if (newCondition) {
                element.delete(null);
            }
            component.selectAll();
        }
    }
}
