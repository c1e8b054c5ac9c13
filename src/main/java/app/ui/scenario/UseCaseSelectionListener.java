/*
 * Calls the browser's onUseCaseSelected on each selection change in the use case list, reopening
 * the selected use case with no scenario selected.
 */
package app.ui.scenario;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener for use case list.
 */
class UseCaseSelectionListener implements ListSelectionListener {
    final UseCaseBrowser browser;

    UseCaseSelectionListener(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        browser.onUseCaseSelected();
    }

}
