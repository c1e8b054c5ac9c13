/*
 * Sends search-field edits to updateCompletion. Deletions pass false, so removing text never
 * re-completes it (otherwise backspace would be undone at once). Insertions and attribute changes
 * pass true.
 */
package app.buy;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SearchDocumentListener implements DocumentListener {

    final SearchPanel owner;

    SearchDocumentListener(final SearchPanel panel) {
        super();
        this.owner = panel;
    }

    public void removeUpdate(final DocumentEvent documentEvent) {
        owner.updateCompletion(false);
    }

    public void insertUpdate(final DocumentEvent documentEvent) {
        owner.updateCompletion(true);
    }

    public void changedUpdate(final DocumentEvent documentEvent) {
        owner.updateCompletion(true);
    }
}
