/*
 * An action listener that opens ProxyConfigPanel's proxy dialog for its ActivationPage2 controller
 * on every action event, whatever the source.
 */
package app.license.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import license.ui.ProxyConfigPanel;

class ProxyConfigAction implements ActionListener {
    final ActivationPage2 controller;

    ProxyConfigAction(ActivationPage2 controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ProxyConfigPanel.showProxyDialog(controller);
    }
}
