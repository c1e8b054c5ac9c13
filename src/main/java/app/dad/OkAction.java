/*
 * Forwards an OK button click to the owning FontChooser, which closes only if OK is enabled.
 */
package app.dad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkAction implements ActionListener {

    final FontChooser owner;

    OkAction(FontChooser owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.applyOk();
    }
}
