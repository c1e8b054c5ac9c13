package app.classdiagram;

import java.awt.event.KeyListener;

import javax.swing.event.DocumentListener;

import app.split.FractionalLabel;
import app.undo4.FocusUndoAware;

/**
 * Text label that holds the editor's document and key listeners so configure can remove them.
 */
class DiagramEditorListeners extends FractionalLabel {
    private DocumentListener documentListener;
    private KeyListener keyListener;
    final CompartmentPane owner;

    DiagramEditorListeners(CompartmentPane owner, String text, FocusUndoAware focusUndoAware,
                           final DocumentListener documentListener, KeyListener keyListener) {
        super(text, focusUndoAware);
        this.owner = owner;
        this.documentListener = documentListener;
        this.keyListener = keyListener;
    }

    /**
     * Detaches both stored listeners. Despite its name, this method adds nothing.
     */
    final void configure() {
        removeKeyListener(keyListener);
        getDocument().removeDocumentListener(documentListener);
    }
}
