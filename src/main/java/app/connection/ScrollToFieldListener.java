package app.connection;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "+" button's listener: adds a row, focuses its name field and scrolls the rows to it
 */
class ScrollToFieldListener implements ActionListener {
    final InviteDialog owner;


    ScrollToFieldListener(InviteDialog owner) {
        this.owner = owner;
    }

    /**
     * Focuses the new row's name field and scrolls the owner's rows to it; the field bounds are
     * used as they stand for the scroll rectangle.
     */
    public void actionPerformed(ActionEvent event) {
        ServerRow row = owner.addInviteRow();
        row.nameField.requestFocus();
        owner.rowsPanel.scrollRectToVisible(row.nameField.getBounds());

    }
}
