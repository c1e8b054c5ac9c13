package app.ui.scenario;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.UiScale;

/**
 * Shows the use case list with a narrow, scaled divider of 200.
 */
class ShowUseCasesAction implements ActionListener {
    final UseCaseBrowser browser;

    ShowUseCasesAction(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Set divider location for usecase mode (smaller than in scenario mode)
        browser.splitPane.setDividerLocation(UiScale.getInstance().scale(200));
        browser.updateView();
    }

}
