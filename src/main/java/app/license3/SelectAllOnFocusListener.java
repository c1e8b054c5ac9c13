/*
 * Selects all the text in its text area each time the area gains focus. Losing focus does nothing.
 */
package app.license3;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextArea;

final class SelectAllOnFocusListener implements FocusListener {
    final JTextArea textArea;
    SelectAllOnFocusListener(final JTextArea textArea) {
        this.textArea = textArea;
    }
    public void focusLost(final FocusEvent e) {
        
    }
    public void focusGained(final FocusEvent e) {
        this.textArea.selectAll();
    }
}
