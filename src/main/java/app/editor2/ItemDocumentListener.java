/*
 * Forwards every document change of one item, including attribute changes, to the item's
 * onTextChanged, so its change state and highlighted elements follow each insert, removal or
 * restyle.
 */
package app.editor2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ItemDocumentListener implements DocumentListener {
    final ConversationEditor owner;
    final ItemTextArea item;
    
    ItemDocumentListener(ItemTextArea aPanel, ConversationEditor owner) {
        this.item = aPanel;
        this.owner = owner;
    }
    
    public void insertUpdate(DocumentEvent e) {
        onDocumentChanged(e);
    }

    public void removeUpdate(DocumentEvent e) {
        onDocumentChanged(e);
    }

    public void changedUpdate(DocumentEvent e) {
    	onDocumentChanged(e);
    }

    private void onDocumentChanged(DocumentEvent e) {
        item.onTextChanged();
    }
}
