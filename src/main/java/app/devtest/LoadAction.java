/*
 * Calls reset on the host application, whether or not a diagram is open.
 */
package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadAction implements ActionListener {
    LoadAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.host.reset();
    }

    final DevTestPanel owner;
}
