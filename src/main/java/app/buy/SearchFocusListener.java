/*
 * Shows or hides the gray hint in the search field as focus moves. On focus loss with empty text,
 * it puts the hint in, narrows the field to 100 pixels and hides the clear button. On focus gain
 * while the hint is shown, it empties the field, widens it to 200 pixels, turns the text black
 * and, unless the display mode option is 3, shows the clear button. Text that only equals the hint
 * is treated as the hint.
 */
package app.buy;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import app.settings2.OptionsRegistry;

class SearchFocusListener implements FocusListener {
    final SearchPanel owner;

    SearchFocusListener(final SearchPanel panel) {
        this.owner = panel;
    }

    public void focusLost(final FocusEvent focusEvent) {
        if (this.owner.searchField.getText().length() == 0) {
            // Raised so the hint text is not handled as a search and does not trigger completion.
            owner.suppressEvents = true;
            try {
                this.owner.searchField.setText(SearchPanel.SEARCH_HINT);
            } finally {
                owner.suppressEvents = false;
            }
            this.owner.searchField.setPreferredSize(new Dimension(100, this.owner.searchField.getPreferredSize().height));
            this.owner.searchField.setForeground(Styles.MID_GRAY);
            this.owner.clearButton.setVisible(false);
            // Revalidates the enclosing panel so the new preferred width is laid out.
            this.owner.panel.validate();
        }
    }

    public void focusGained(final FocusEvent focusEvent) {
        String text = this.owner.searchField.getText();
        if (SearchPanel.SEARCH_HINT.equals(text)) {
            owner.suppressEvents = true;
            try {
                this.owner.searchField.setText("");
            } finally {
                owner.suppressEvents = false;
            }
            this.owner.searchField.setPreferredSize(new Dimension(200, this.owner.searchField.getPreferredSize().height));
            this.owner.searchField.setForeground(Color.BLACK);
            if (OptionsRegistry.getInstance().getGeneralOptions().getDisplayMode() != 3) {
                this.owner.clearButton.setVisible(true);
            }
            this.owner.panel.validate();
        }
    }
}
