/*
 * Toggles the owning help panel open or closed when its help button is pressed.
 */
package app.connect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonListener implements ActionListener {
    final HelpPanel owner;

    HelpButtonListener(HelpPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.toggle();
    }
}
