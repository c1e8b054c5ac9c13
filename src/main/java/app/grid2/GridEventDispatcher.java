package app.grid2;

import java.beans.PropertyChangeEvent;

/**
 * Replays a property change on the event dispatch thread.
 */
class GridEventDispatcher
    implements Runnable {

    final PropertyChangeEvent event;
    final GridElementListener owner;

    GridEventDispatcher(GridElementListener listener, PropertyChangeEvent event) {
        this.owner = listener;
        this.event = event;
    }

    public void run() {
        // Runs on the dispatch thread, so propertyChange handles it directly.
        owner.propertyChange(event);
    }
}
