/*
 * Forwards a button action to the dependency dialog's cancel, which sets result 2 and closes it.
 */
package app.branch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener2 implements ActionListener {
    final DependencyResolveDialog owner;
    
    CancelListener2(DependencyResolveDialog owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        owner.cancel();
     }
}
