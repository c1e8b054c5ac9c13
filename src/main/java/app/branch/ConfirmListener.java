/*
 * Forwards a button action to the dependency dialog's confirm, which closes it only when the
 * mappings validate.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmListener implements ActionListener {
    final DependencyResolveDialog owner;
    
    ConfirmListener(DependencyResolveDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.confirm();
     } 
}
