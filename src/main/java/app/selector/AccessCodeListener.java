/*
 * Keeps a server entry's version field in step with a text field. Every insert, remove or
 * attribute change rereads the whole document and stores it through setVersion.
 */
package app.selector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import app.util.Logger;

class AccessCodeListener implements DocumentListener {
    private ProductSource server;
    
    public AccessCodeListener(ProductSource server) {
        this.server = server;
    }
    
    public void changedUpdate(DocumentEvent e) {
        onChange(e);
    }

    public void insertUpdate(DocumentEvent e) {
        onChange(e);
    }

    public void removeUpdate(DocumentEvent e) {
        onChange(e);
    }

    private void onChange(DocumentEvent e) {
        try {
            // The full text is read, not just the changed range, so the stored value always
            // matches the field after the edit.
            String value = e.getDocument().getText(0, e.getDocument().getLength());
            server.setVersion(value);
        } catch (BadLocationException e2) {
            Logger.logException(e2);
        }
    }
}
