/*
 * Forwards the Cancel button's action to CanvasPanel.cancelChanges, which records cancel and
 * closes the dialog.
 */
package app.dialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CanvasCancelListener implements ActionListener {

    final CanvasPanel owner;

    CanvasCancelListener(CanvasPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.cancelChanges();
    }

}
