package app.awt;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Starts a member refresh on property changes.
 */
class PropertyChangeRefresher implements PropertyChangeListener {

    final UseCasePanel owner;

    /**
     * Creates the refresher.
     * @param owner owning panel
     */
    PropertyChangeRefresher(UseCasePanel owner) {
        this.owner = owner;
    }

    /**
     * Starts a member refresh after property changes.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        owner.startMemberRefresh();
    }

}
