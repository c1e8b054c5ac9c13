package app.editor2;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

/**
 * Resets the caret to its current position when a text component loses focus.
 */
final class CaretFocusListener implements FocusListener {
    CaretFocusListener() { }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Setting the caret to its own position clears any selection, so only the focused field shows
     * one.
     */
    public void focusLost(FocusEvent e) {
        ((JTextComponent) e.getComponent()).setCaretPosition(
                         ((JTextComponent) e.getComponent()).getCaretPosition()
        );
    }
}
