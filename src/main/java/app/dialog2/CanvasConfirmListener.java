/*
 * Forwards the OK button's action to CanvasPanel.applyChanges, which stores the inputs and closes
 * the dialog.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CanvasConfirmListener implements ActionListener {

    final CanvasPanel owner;

    CanvasConfirmListener(CanvasPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.applyChanges();
    }

}
