/*
 * A Swing action that hands the close request to the owning ProductSelector by calling
 * invokeCallback.
 */
package app.selector;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
    final ProductSelector owner;

    CloseAction(ProductSelector owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.invokeCallback();
    }
}
