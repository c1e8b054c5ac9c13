/*
 * On an action, puts the controller into mode 2 and only then refreshes its view, so the refresh
 * shows the new mode.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final ProjectViewPanel controller;

    CancelListener(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent event) {
        controller.setMode(2);
        controller.refreshView();
    }
}
