/*
 * Keeps a server entry's path field in step with the port text field. Every insert, remove or
 * attribute change rereads the whole document and stores it through setPath.
 */
package app.selector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

import app.util.Logger;

class PortListener implements DocumentListener {
    private ProductSource server;

    public PortListener(ProductSource server) {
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
            String value = e.getDocument().getText(0, e.getDocument().getLength());
            // The port text goes into the ProductSource path field, which saveServers writes out
            // as the slot's port.
            server.setPath(value);
        } catch (BadLocationException e2) {
            Logger.logException(e2);
        }
    }
}
