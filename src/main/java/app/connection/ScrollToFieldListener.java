package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that focuses a field and scrolls the pane to it
 */
class ScrollToFieldListener implements ActionListener {
    final AsyncCommand owner;


    ScrollToFieldListener(AsyncCommand owner) {
        this.owner = owner;
    }

    /**
     * Focuses the row's name field and scrolls the owner's pane to it; the field bounds are used
     * as they stand for the scroll rectangle.
     */
    public void actionPerformed(ActionEvent event) {
        ServerRow row =   owner.getServerRow();
        row.nameField.requestFocus();
        owner.scrollPane.scrollRectToVisible(row.nameField.getBounds());

    }
}
