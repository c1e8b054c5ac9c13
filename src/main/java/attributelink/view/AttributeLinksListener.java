/*
 * Passes the attribute owner's property changes to the panel's onAttributeLinksChanged, which
 * moves the listeners when the attributeLinks collection is replaced.
 */
package attributelink.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class AttributeLinksListener implements PropertyChangeListener {
    final AttributeLinkPanel attributeLinkPanel;

    AttributeLinksListener(AttributeLinkPanel attributeLinkPanel) {
        this.attributeLinkPanel = attributeLinkPanel;
    }

    public void propertyChange(PropertyChangeEvent pce) {
        attributeLinkPanel.onAttributeLinksChanged(pce);
    }
}
