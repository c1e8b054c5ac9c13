/*
 * Callbacks that DockModel delivers for each dock notification; each one gets a DockEvent built
 * around the notifying source.
 */
package v.dock.event;

public interface DockEventListener {
    
    public void registered(DockEvent e);
    public void handleDragged(DockEvent e);
    public void handleReleased(DockEvent e);
    public void unregistered(DockEvent e);
    public void handleChanged(DockEvent e);
}
