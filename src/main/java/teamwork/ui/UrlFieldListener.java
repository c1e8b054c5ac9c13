/*
 * Calls the URL delete dialog's syncSelectionFromUrl on every insert, removal or attribute change
 * in the URL field's document, so the tree selection follows the typed text.
 */
package teamwork.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class UrlFieldListener implements DocumentListener {

    final DeleteUrlBranchDialog owner;

    UrlFieldListener(DeleteUrlBranchDialog source) {
        this.owner = source;
    }
	
    public void removeUpdate(DocumentEvent e) {
        owner.syncSelectionFromUrl();
    }

    public void insertUpdate(DocumentEvent e) {
        owner.syncSelectionFromUrl();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.syncSelectionFromUrl();
    }
	
}
