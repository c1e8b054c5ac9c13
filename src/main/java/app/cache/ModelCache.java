package app.cache;

import java.beans.PropertyChangeSupport;

/**
 * The cache a repository keeps of its model: its listeners hear "cacheRebuilt" once it was built
 * again.
 */
public class ModelCache {

    private final PropertyChangeSupport events = new PropertyChangeSupport(this);

    public PropertyChangeSupport getEvents() {
        return events;
    }

    public PropertyChangeSupport getChangeSupport() {
        return getEvents();
    }

}
