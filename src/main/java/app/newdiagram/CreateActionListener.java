package app.newdiagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the dialog's createElement on every action event.
 */
class CreateActionListener implements ActionListener {
    final NewElementDialog owner;

    CreateActionListener(NewElementDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.createElement();
    }
}
