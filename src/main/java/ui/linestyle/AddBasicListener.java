/*
 * Popup menu handler that asks the toolbar's controller to append a new basic line style to the
 * dialog's working list.
 */
package ui.linestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddBasicListener implements ActionListener {

    final LineStyleToolBar toolBar;
    AddBasicListener(LineStyleToolBar toolBar) { this.toolBar = toolBar; }
    @Override public void actionPerformed(ActionEvent e) {
        toolBar.controller.addBasicStyle();
    }
}
