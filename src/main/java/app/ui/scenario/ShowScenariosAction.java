package app.ui.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.UiScale;

/**
 * Action listener for showing scenario browser.
 */
class ShowScenariosAction implements ActionListener {
    final UseCaseBrowser browser;

    ShowScenariosAction(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Set divider location for scenario mode (wider than in use case mode)
        browser.splitPane.setDividerLocation(UiScale.getInstance().scale(250));
        browser.updateView();
    }
}
