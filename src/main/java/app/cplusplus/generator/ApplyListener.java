/*
 * Forwards every action event to the owning options panel so that it refreshes its
 * unnamed-attribute controls.
 */
package app.cplusplus.generator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
    ApplyListener(CPlusPlusOptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.updateUnnamedAttributeControls();
    }

    final CPlusPlusOptionsPanel owner;
}
