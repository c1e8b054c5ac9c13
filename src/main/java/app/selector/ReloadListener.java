/*
 * A button listener that calls launch(false) on the owning ProductSelector when pressed.
 */
package app.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {
    final ProductSelector owner;

    ReloadListener(ProductSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.launch(false);
    }
}
