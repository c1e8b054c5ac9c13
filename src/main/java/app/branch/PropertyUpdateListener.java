/*
 * Re-evaluates UrlMergePanel's OK button whenever a revision field's enabled property changes,
 * because a blank field blocks OK only while enabled.
 */
package app.branch;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyUpdateListener implements PropertyChangeListener {
    final UrlMergePanel owner;

    PropertyUpdateListener(final UrlMergePanel owner) {
        this.owner = owner;
    }

    public void propertyChange(final PropertyChangeEvent event) {
        owner.updateOkState();
    }

}
