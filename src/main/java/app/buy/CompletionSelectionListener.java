/*
 * Passes every list selection change to the search panel. When nothing is selected the value is
 * null, which makes applySelection clear the selection.
 */
package app.buy;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CompletionSelectionListener implements ListSelectionListener {
    final JList list;
    final CompletionHints owner;

    CompletionSelectionListener(final CompletionHints completionHints, final JList list) {
        super();
        this.owner = completionHints;
        this.list = list;
    }

    public void valueChanged(final ListSelectionEvent e) {
        owner.owner.applySelection((CompletionItem) list.getSelectedValue());
    }
}
