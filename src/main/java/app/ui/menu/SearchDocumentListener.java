/*
 * Keeps the attribute list's selection on the first entry whose nickname starts with the typed
 * text, ignoring case. It scans the same vector that backs the list and reacts to each insertion
 * or removal in the search field.
 */
package app.ui.menu;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.model.ModelElement3;

class SearchDocumentListener implements DocumentListener {
    final JTextField searchField;
    final Vector items;
    final AttributeListPanel owner;

    SearchDocumentListener(AttributeListPanel panel, JTextField field, Vector vector) {
        this.owner = panel;
        this.searchField = field;
        this.items = vector;
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
        filterItems();
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
        filterItems();
    }

    /**
     * Text fields report only attribute changes here, which do not alter the text, so nothing is
     * done.
     */
    @Override
    public void changedUpdate(DocumentEvent event) {
    }

    private void filterItems() {
        JList jList = this.owner.getList();
        String searchText = this.searchField.getText().trim().toLowerCase();
        ModelElement3 bestMatch = null;

        // Empty or all-blank text leaves the current selection as it is instead of clearing it.
        if (searchText.length() > 0) {
            int elementCount = this.items.size();
            ModelElement3[] elements = new ModelElement3[elementCount];
            this.items.toArray(elements);

            int i = 0;
            // The loop stops at the first match, so vector order decides between candidates. For
            // example, "Na" becomes "na", and with "name" before "nameLength" it selects "name".
            while (bestMatch == null && i < elementCount) {
                // The null row and entries with a null nickname are skipped.
                if (elements[i] != null) {
                    String nickname = elements[i].getNickname();
                    if (nickname != null) {
                        String lowerCaseNickname = nickname.toLowerCase();
                        if (lowerCaseNickname.startsWith(searchText)) {
                            bestMatch = elements[i];
                        }
                    }
                }
                i++;
            }

            // When nothing matches, the selection is cleared and the list does not scroll.
            if (bestMatch == null) {
                jList.clearSelection();
            } else {
                jList.setSelectedValue(bestMatch, true);
            }
        }
    }
}
