/*
 * Copies the whole text field into the text brush on every document change and notifies the panel.
 */
package ui.formatdialog;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextChangeListener implements DocumentListener {

    final TextFontPanel owner;

    TextChangeListener(TextFontPanel owner) {
        this.owner = owner;
    }

    /**
     * Each insert, remove or attribute change resends the full text; typing one letter sets the
     * brush text to the entire field contents.
     */
    private void pushText() {
        owner.getTextBrush().setText(owner.textField.getText());
        owner.notifyChanged();
    }

    public void changedUpdate(DocumentEvent e) {
        pushText();
    }
    public void removeUpdate(DocumentEvent e) {
        pushText();
    }
    public void insertUpdate(DocumentEvent e) {
        pushText();
    }
}
