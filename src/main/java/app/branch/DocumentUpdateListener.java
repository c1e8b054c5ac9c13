/*
 * Re-evaluates a UrlMergePanel's OK button on every insertion, removal or attribute change in the
 * revision fields it is registered on, so a field cleared by typing disables OK at once.
 */
package app.branch;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentUpdateListener implements DocumentListener {
    final UrlMergePanel owner;

    DocumentUpdateListener(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void removeUpdate(final DocumentEvent event) {
        owner.updateOkState();
    }

    public void insertUpdate(final DocumentEvent event) {
        owner.updateOkState();
    }

    public void changedUpdate(final DocumentEvent event) {
        owner.updateOkState();
    }

}
