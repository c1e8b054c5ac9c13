/*
 * A button handler that calls the static ProductSelector.showMainWindow; it uses none of its
 * owner's state.
 */
package app.selector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveListener implements ActionListener {
    final ProductSelector owner;

    SaveListener(ProductSelector owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ProductSelector.showMainWindow();
    }
}
