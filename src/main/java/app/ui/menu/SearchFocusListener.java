/*
 * Clears the "<Search>" placeholder the first time the search field gains focus, then stops
 * listening.
 */
package app.ui.menu;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

class SearchFocusListener extends FocusAdapter {
    final JTextField searchField;
    final AttributeListPanel owner;

    SearchFocusListener(AttributeListPanel attributeListPanel, JTextField textField) {
        this.owner = attributeListPanel;
        this.searchField = textField;
    }

    @Override
    public void focusGained(FocusEvent event) {
        this.searchField.setText("");
        // Removing itself means later focus changes keep what the user typed. The clearing counts
        // as a removal, which the search treats as empty text and so leaves the selection alone.
        this.searchField.removeFocusListener(this);
    }
}
