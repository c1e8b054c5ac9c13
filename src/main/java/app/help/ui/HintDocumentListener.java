/*
 * Each insert or removal calls updateTimer. That call stops the timer instead of restarting it
 * while the field's listening flag is off, so hint text swapped in by code starts no search.
 * Attribute-only changes do nothing.
 */
package app.help.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Restarts the field's notification timer when its text changes.
 */
class HintDocumentListener implements DocumentListener {

    final HintTextField owner; 
    
    HintDocumentListener(HintTextField ___owner) {
        owner = ___owner;
    }
    
    public void	changedUpdate(DocumentEvent ___e) {
    }

    public void	insertUpdate(DocumentEvent ___e) {
        owner.updateTimer();
    }

    public void	removeUpdate(DocumentEvent ___e) {
        owner.updateTimer();
    }
}
