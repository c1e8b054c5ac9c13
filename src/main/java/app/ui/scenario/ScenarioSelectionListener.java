/*
 * Calls the browser's onScenarioSelected on every selection change in the scenario list, so the
 * editor follows the selected scenario.
 */
package app.ui.scenario;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener for scenario list.
 */
class ScenarioSelectionListener implements ListSelectionListener {
    final UseCaseBrowser browser;

    ScenarioSelectionListener(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        browser.onScenarioSelected();
    }

}
