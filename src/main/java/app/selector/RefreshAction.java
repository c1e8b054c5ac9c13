/*
 * A Swing action that asks the owning ProductSelector to launch again, passing false.
 */
package app.selector;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshAction extends AbstractAction {
    final ProductSelector owner;

    RefreshAction(ProductSelector owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.launch(false);
    }
}
