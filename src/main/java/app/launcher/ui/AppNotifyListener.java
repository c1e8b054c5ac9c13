package app.launcher.ui;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 *  Observes changes in a list model and tells the owning page about them.
 *
 */
public class AppNotifyListener implements ListDataListener {
    final ClasspathSettingsPanel owner;
    /**
     *  Construct the listener.
     *
     *@param  owner  The ClasspathSettingsPanel to work with.
     */
    public AppNotifyListener(ClasspathSettingsPanel owner) {
        this.owner = owner;
    }
    /**
     *  Reacts to added entries and notifies all observers.
     *
     *@param  e  The event that activated the handler.
     */
    public void intervalAdded(ListDataEvent e) {
        // Goes through the page, so every change is reported with "app_notify".
        this.owner.notifyChanged();
    }
    /**
     *  Reacts to removed entries and notifies all observers.
     *
     *@param  e  The event that activated the handler.
     */
    public void intervalRemoved(ListDataEvent e) {
        // Removals are reported the same way as additions; observers cannot tell them apart.
        this.owner.notifyChanged();
    }
    /**
     *  Ignores changed entries.
     *
     *@param  e  The event that activated the handler.
     */
    public void contentsChanged(ListDataEvent e) {
    }
}
