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

    private java.awt.Font baseFont;

    /** The height of one line of the text. */
    int getLineHeight() {
        return getRowHeight();
    }

    /** Shows the text at the pane's scale: its font at that multiple of the unscaled size. */
    void setScale(double scale) {
        if (baseFont == null) {
            baseFont = getFont();
        }
        if (baseFont != null) {
            setFont(baseFont.deriveFont((float) (baseFont.getSize2D() * scale)));
        }
    }

    /**
     * Places the editor at x, y: no wider than up to the right edge of the item's row, and at least
     * down to the row's bottom edge.
     */
    void placeAt(int x, int y, int width, int height, int right, int bottom) {
        setBounds(x, y, Math.max(1, Math.min(width, right - x)), Math.max(height, bottom - y));
    }

    /** Ends the edit: the text no longer takes input. */
    void stopEditing() {
        setEditable(false);
    }
}
