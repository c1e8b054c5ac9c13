package app.browser3;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Listens for option changes emitted from the settings subsystem.
 */
class ClassBrowserPropertyListener
        implements PropertyChangeListener {
    ClassBrowserPropertyListener(ClassBrowser owner) {
        this.owner = owner;
    }
    /**
     * Every property change goes to the owner, which filters by property name.
     */
    public void propertyChange(PropertyChangeEvent event) {
        owner.handlePropertyChange(event);
    }
    /**
     * A strong reference, so dispose must unregister this listener.
     */
    final ClassBrowser owner; //host that we deliver property change to
}
