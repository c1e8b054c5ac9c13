/*
 * An action that moves keyboard focus from the table back to the component that comes before it in
 * the focus traversal policy of its focus cycle root.
 */
package app.selector;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class FocusBackwardAction extends AbstractAction {
    final JTable table;
    final ProductSelector owner;

    FocusBackwardAction(ProductSelector owner, JTable table) {
        super();
        this.owner = owner;
        this.table = table;
    }

    public void actionPerformed(ActionEvent actionevent) {
        try {
            FocusTraversalPolicy policy = table.getFocusCycleRootAncestor().getFocusTraversalPolicy();
            Component component = policy.getComponentBefore(table.getFocusCycleRootAncestor(), table);
            component.requestFocus();
        } catch (Exception e) {
        }
    }
}
