/*
 * An action listener that calls submitRegistration on its ActivationPage2 controller whenever any
 * action event reaches it, whatever the event's source.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnterKeyActionListener implements ActionListener {
    final ActivationPage2 controller;

    EnterKeyActionListener(ActivationPage2 controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.submitRegistration();
    }
}
