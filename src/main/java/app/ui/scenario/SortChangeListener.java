/*
 * Re-sorts the scenario list whenever the sort combo box reports an item state change, which a
 * JComboBox fires for both the deselected and the selected item.
 */
package app.ui.scenario;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Action listener for sort dropdown selection changes.
 */
class SortChangeListener implements ItemListener {
    final UseCaseBrowser browser;

    SortChangeListener(UseCaseBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        browser.sortScenarios();
    }

}
