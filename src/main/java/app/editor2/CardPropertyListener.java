/*
 * Forwards two named property changes from a card view to its story pane: one refreshes the pane's
 * tabs, the other switches the pane into scenario creation mode, and every other property name is
 * ignored.
 */
package app.editor2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CardPropertyListener implements PropertyChangeListener {
    CardPropertyListener(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void propertyChange(PropertyChangeEvent paramPropertyChangeEvent) {
        String str = paramPropertyChangeEvent.getPropertyName();
        if ("3 Showing Card".equals(str)) {
            this.owner.refreshTabs();
        } else if ("4 Start Creating Scenario".equals(str)) {
            this.owner.setScenarioCreationMode(true, false);
        }
    }

    final StoryDetailsPane owner;
}
