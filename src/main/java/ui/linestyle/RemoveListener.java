/*
 * Toolbar handler that removes all selected styles, if any, from the working list through the
 * controller.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveListener implements ActionListener {

    final LineStyleToolBar toolBar;
    RemoveListener(LineStyleToolBar toolBar) { this.toolBar = toolBar; }
    @Override public void actionPerformed(ActionEvent e) { toolBar.controller.removeSelected(); }
}
