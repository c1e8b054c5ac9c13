package app.search;

import app.events.UpdateListener;

/**
 * Refreshing the panel after the update has changed the model.
 */
class RefreshListener implements UpdateListener {

    RefreshListener(ElementActions owner) {
        this.owner = owner;
    }

    /**
     * Refreshes whether or not the update committed.
     */
    public void updated(Object owner, boolean committed) {
        this.owner.refreshView();
    }

    final ElementActions owner;
}
