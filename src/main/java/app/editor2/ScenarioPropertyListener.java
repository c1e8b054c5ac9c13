/*
 * Maps property names to tab title updates on the story pane: a scenarios change updates the
 * scenario title, child add or remove updates the storyboard title, and subdiagram add or remove
 * updates the design title; other names are ignored.
 */
package app.editor2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ScenarioPropertyListener implements PropertyChangeListener {
    ScenarioPropertyListener(StoryDetailsPane paramStoryDetailsPane) {
        this.owner = paramStoryDetailsPane;
    }

    public void propertyChange(PropertyChangeEvent paramPropertyChangeEvent) {
        String str = paramPropertyChangeEvent.getPropertyName();
        if ("scenarios".equals(str)) {
            this.owner.updateScenarioTitle();
        } else if (("childAdded".equals(str)) || ("childRemoved".equals(str))) {
            this.owner.updateStoryboardTitle();
        } else if (("subdiagramAdded".equals(str)) || ("subdiagramRemoved".equals(str))) {
            this.owner.updateDesignTitle();
        }
    }

    final StoryDetailsPane owner;
}
