/*
 * Action listener for BaseTreeLoader's filter item; each click runs the owner's editFilter dialog.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiagramMenuListener implements ActionListener {
    final BaseTreeLoader owner;

    DiagramMenuListener(BaseTreeLoader owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        this.owner.editFilter();
    }
}
