/*
 * Popup menu handler that asks the toolbar's controller to append a new composite line style to
 * the dialog's working list.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddCompositeListener implements ActionListener {

    final LineStyleToolBar toolBar;
    AddCompositeListener(LineStyleToolBar toolBar) { this.toolBar = toolBar; }
    @Override public void actionPerformed(ActionEvent e) {
        toolBar.controller.addCompositeStyle();
    }
}
