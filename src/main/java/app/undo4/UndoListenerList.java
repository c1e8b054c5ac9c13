/*
 * An ordered list of UndoListeners owned by one UndoService; each fire method calls the matching
 * callback on every listener in registration order, passing that service.
 */
package app.undo4;

/**
 * Liste dédiée aux {@link UndoListener} pour le {@link UndoService}.
 */
public class UndoListenerList
{
    private java.util.Vector listeners;
    private UndoService owner;

    public UndoListenerList(UndoService _owner)
    {
        listeners = new java.util.Vector();
        owner = _owner;
    }

    public void add(UndoListener _listener)
    {
        // Null and already registered listeners are ignored, so a listener is notified at most
        // once per event.
        if ((_listener != null) && !listeners.contains(_listener))
        {
            listeners.add(_listener);
        }
    }

    public void remove(UndoListener _listener)
    {
        if (_listener != null)
        {
            listeners.remove(_listener);
        }
    }

    public void fireUndo()
    {
        // UndoService fires this from setHistory and setCurrent, not after an undo; the service's
        // undo and redo fire fireChange instead.
        java.util.Iterator _iterator = listeners.iterator();
        while (_iterator.hasNext())
        {
            UndoListener _undoListener = (UndoListener)_iterator.next();
            _undoListener.onUndo(owner);
        }
    }

    public void fireRedo()
    {
        // Only UndoService.setCurrent calls this, right before fireUndo.
        java.util.Iterator _iterator = listeners.iterator();
        while (_iterator.hasNext())
        {
            UndoListener _undoListener = (UndoListener)_iterator.next();
            _undoListener.onRedo(owner);
        }
    }

    public void fireChange()
    {
        java.util.Iterator _iterator = listeners.iterator();
        while (_iterator.hasNext())
        {
            UndoListener _undoListener = (UndoListener)_iterator.next();
            _undoListener.onChange(owner);
        }
    }
}
