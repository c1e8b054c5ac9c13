/*
 * An action that moves keyboard focus from the table to the next component through transferFocus,
 * the forward counterpart of the backward action.
 */
package app.selector;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class FocusForwardAction extends AbstractAction {
    final JTable table;
    final ProductSelector owner;

    FocusForwardAction(ProductSelector owner, JTable table) {
        super();
        this.owner = owner;
        this.table = table;
    }

    public void actionPerformed(ActionEvent actionevent) {
        table.transferFocus();
    }
}
