/*
 * An action listener that calls onCancel2 on its ActivationPage2 controller for every action
 * event, without looking at the event's source or command.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputLicenseAction implements ActionListener {
    final ActivationPage2 controller;

    InputLicenseAction(ActivationPage2 controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.onCancel2();
    }
}
