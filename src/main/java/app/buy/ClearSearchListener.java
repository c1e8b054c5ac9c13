/*
 * Clears the search field's text when the clear button is pressed; the resulting document removal
 * reaches updateCompletion.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSearchListener implements ActionListener {
    final SearchPanel owner;

    ClearSearchListener(final SearchPanel panel) {
        this.owner = panel;
    }

    public void actionPerformed(final ActionEvent actionEvent) {
        owner.searchField.setText("");
    }
}
