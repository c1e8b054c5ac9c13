/*
 * Forwards child changes of the user stories container to a GeneralUserStoriesNode. "childAdded"
 * passes the new value to onChildAdded, and "childRemoved" passes the old value to onChildRemoved.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.util.Logger;

class StoriesChangeListener implements PropertyChangeListener {

    final GeneralUserStoriesNode owner;

    StoriesChangeListener(GeneralUserStoriesNode node) {
        this.owner = node;
    }

    public void propertyChange(final PropertyChangeEvent evt) {

        // Events are dropped while the node's mode setting has events disabled, and any exception
        // is logged rather than thrown back to the firing container.
        if (owner.context.isEventsEnabled()) {

            try {
                final String propertyName = evt.getPropertyName();

                if ("childAdded".equals(propertyName)) { //$NON-NLS-1$
                    owner.onChildAdded(evt.getNewValue());
                } else if ("childRemoved".equals(propertyName)) { //$NON-NLS-1$
                    owner.onChildRemoved(evt.getOldValue());
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        }

    }
}
