/*
 * On a cache rebuild event, refreshes the owner's model viewer and then has it show the owner's
 * diagram again.
 */
package app.actor.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class CacheRebuildListener implements PropertyChangeListener {

    final DeriveUseCasePanel owner;

    CacheRebuildListener(DeriveUseCasePanel r_this) {
        this.owner = r_this;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        owner.handler.refresh();
        owner.handler.show(owner.diagram);
    }
}
