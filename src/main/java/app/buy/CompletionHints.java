/*
 * Autocomplete popup for the search field, built on JIDE's list-data hints. It adds a size and
 * close listener to the popup and a selection listener and renderer to the list, fixed at 180
 * pixels wide.
 */
package app.buy;

import com.jidesoft.hints.ListDataIntelliHints;
import com.jidesoft.popup.JidePopup;

import javax.swing.JList;
import javax.swing.text.JTextComponent;

class CompletionHints extends ListDataIntelliHints<CompletionItem> {
    final SearchPanel owner;

    CompletionHints(final SearchPanel panel, final JTextComponent comp, final CompletionItem[] items) {
        super(comp, items);
        this.owner = panel;
    }

    protected JidePopup createPopup() {
        JidePopup popup = super.createPopup();
        popup.addPopupMenuListener(new CompletionPopupListener(this, popup));
        return popup;
    }

    /**
     * Supplies the text last recorded by updateCompletion.
     */
    protected Object getContext() {
        return this.owner.currentText;
    }

    protected JList createList() {
        JList list = super.createList();
        list.setFixedCellWidth(180);
        list.addListSelectionListener(new CompletionSelectionListener(this, list));
        list.setCellRenderer(new CompletionCellRenderer(this));
        return list;
    }
}
