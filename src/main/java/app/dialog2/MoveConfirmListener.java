/*
 * Forwards the OK button's action to MoveShapesPanel.onConfirm, which stores the new position and
 * closes.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveConfirmListener implements ActionListener {

    final MoveShapesPanel owner;

    MoveConfirmListener(MoveShapesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onConfirm();
    }

}
