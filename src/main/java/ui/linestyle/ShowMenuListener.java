/*
 * Add button handler that opens the popup menu of style types just below the button.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowMenuListener implements ActionListener {

    final LineStyleToolBar toolBar;
    ShowMenuListener(LineStyleToolBar toolBar) {
        this.toolBar = toolBar;
    }
    @Override public void actionPerformed(ActionEvent e) { toolBar.showAddMenu(); }
}
