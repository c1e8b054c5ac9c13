/*
 * Forwards the Cancel button's action to MoveShapesPanel.onCancel, which clears the result and
 * closes.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveCancelListener implements ActionListener {

    final MoveShapesPanel owner;

    MoveCancelListener(MoveShapesPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCancel();
    }

}
