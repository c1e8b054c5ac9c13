/*
 * A Swing action that calls launch(false) on the owning ProductSelector when it fires.
 */
package app.selector;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReloadAction extends AbstractAction {
    final ProductSelector owner;

    ReloadAction(ProductSelector owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.launch(false);
    }
}
