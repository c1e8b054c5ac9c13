package v.dock.event;

/**
 * Lets listeners subscribe to DockEvents; DockFrame implements it by passing them to its
 * DockModel.
 */
public interface DockListenerRegistry {
    
    public void addListener(DockEventListener l);
    public void removeListener(DockEventListener l);

}
