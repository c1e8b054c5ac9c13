package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On an action, finishes through the controller's onDone when no conflict panel is open. Otherwise
 * it leaves a finished conflict panel and returns to the default panel.
 */
class ToggleListener implements ActionListener {

    final ProjectViewPanel controller;

    ToggleListener(ProjectViewPanel controller) {
        this.controller = controller;
    }

    public void actionPerformed(ActionEvent event) {

        if (controller.conflictPanel == null) {
            controller.onDone();

        } else if (controller.conflictPanel.isFinished()) {
            controller.conflictPanel.close();
            // The field is cleared before the default panel is shown, so the next action reaches
            // onDone.
            controller.conflictPanel = null;
            controller.mainPanel.removeAll();
            controller.updateNextButton();

            controller.showDefaultPanel();
        }
    }
}
