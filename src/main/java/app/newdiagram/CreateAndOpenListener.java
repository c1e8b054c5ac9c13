package app.newdiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the owning dialog with result code 2 and then refreshes its state.
 */
class CreateAndOpenListener implements ActionListener {
    final NewElementDialog owner;

    CreateAndOpenListener(NewElementDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.close(2);
        owner.refreshState();
    }
}
