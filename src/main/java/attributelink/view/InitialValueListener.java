/*
 * Passes each attribute link's property changes to the panel's onInitialValueChanged, which
 * repaints when initialValue changes.
 */
package attributelink.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class InitialValueListener implements PropertyChangeListener {
    final AttributeLinkPanel attributeLinkPanel;

    InitialValueListener(AttributeLinkPanel attributeLinkPanel) {
        this.attributeLinkPanel = attributeLinkPanel;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        attributeLinkPanel.onInitialValueChanged(pce);
    }
}
