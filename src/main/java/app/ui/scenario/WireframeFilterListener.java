/*
 * Rebuilds the scenario list through onFilterChanged each time the wireframe filter combo reports
 * an item change.
 */
package app.ui.scenario;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class WireframeFilterListener implements ItemListener {
    final UseCaseBrowser browser;

    WireframeFilterListener(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        browser.onFilterChanged();
    }

}
