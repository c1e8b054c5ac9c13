/*
 * Forwards a Cancel button click to the owning FontChooser, which stores the cancel result and
 * closes.
 */
package app.dad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAction implements ActionListener {

    final FontChooser owner;

    CancelAction(FontChooser owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.applyCancel();
    }
}
