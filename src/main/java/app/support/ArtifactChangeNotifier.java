package app.support;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Tells the change listeners of the artifact stores which entry was added, removed or modified:
 * the event's property is the kind of change, its new value the entry's name.
 */
public class ArtifactChangeNotifier {

    public static final String ENTRY_ADDED = "entryAdded";
    public static final String ENTRY_REMOVED = "entryRemoved";
    public static final String ENTRY_MODIFIED = "entryModified";

    private static final ArtifactChangeNotifier instance = new ArtifactChangeNotifier();

    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    public static ArtifactChangeNotifier getInstance() {
        return instance;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }

    public void entryAdded(String entryName) {
        listeners.firePropertyChange(ENTRY_ADDED, null, entryName);
    }

    public void entryRemoved(String entryName) {
        listeners.firePropertyChange(ENTRY_REMOVED, null, entryName);
    }

    public void entryModified(String entryName) {
        listeners.firePropertyChange(ENTRY_MODIFIED, null, entryName);
    }
}
