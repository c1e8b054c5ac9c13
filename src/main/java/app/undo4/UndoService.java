/*
 * A single eagerly created instance owns the history, the listener list and an optional
 * application delegate. The UndoDelegate methods forward to that delegate and fall back to null,
 * false or the unchanged argument when none is set. undo and redo act on the history and then fire
 * change events, while setting the current object fires redo and undo events. performUndo marks
 * the service suspended around the delegate call, and captureUndo pairs the captured state with
 * its delegate for restoreUndo.
 */
package app.undo4;

/**
 * Service central de l'annulation. Orchestre l'historique, les écouteurs et le
 * délégué applicatif.
 */
public class UndoService implements UndoDelegate
{
    public static UndoService getInstance()
    {
        return instance;
    }

    private static UndoService instance = new UndoService();
    private UndoService()
    {
        // Listeners must exist before setHistory runs, because it fires events through them.
        setListeners(new UndoListenerList(this));
        setHistory(new UndoManager2());
    }

    private UndoDelegate delegate;
    public void setDelegate(UndoDelegate _delegate)
    {
        delegate = _delegate;
    }

    private UndoDelegate getDelegate()
    {
        return delegate;
    }

    private UndoListenerList listeners;
    private void setListeners(UndoListenerList _listeners)
    {
        listeners = _listeners;
    }

    private UndoManager2 history;
    private void setHistory(UndoManager2 _history)
    {
        history = _history;
        getListeners().fireUndo();
    }

    public UndoManager2 getHistory()
    {
        return history;
    }

    private Object current;
    public void setCurrent(Object _current)
    {
        // Changing the current object notifies listeners through onRedo and then onUndo, never
        // through onChange.
        current = _current;
        UndoListenerList _listeners = getListeners();
        _listeners.fireRedo();
        _listeners.fireUndo();
    }

    public Object getCurrent()
    {
        return current;
    }

    public void clearIfCurrent(Object _ifCurrent)
    {
        // The comparison is by identity: an equal but distinct object leaves the current object in
        // place.
        if (getCurrent() == _ifCurrent) setCurrent(null);
    }

    public String translateKey(String _key)
    {
        String result = null;
        UndoDelegate _delegate = getDelegate();
        if (_delegate != null)
        {
            result = _delegate.translateKey(_key);
        }
        return result;
    }
    public String displayName(Object _obj)
    {
        String result = null;
        UndoDelegate _delegate = getDelegate();
        if (_delegate != null)
        {
            result = _delegate.displayName(_obj);
        }
        return result;
    }

    public boolean performUndo(String _key)
    {
        boolean result = false;
        // The previous state is restored rather than reset to false, so a nested call leaves an
        // outer suspension active; isSuspended reports true for the whole delegate call.
        boolean _wasSuspended = isSuspended();
        try
        {
            setSuspended(true);
            UndoDelegate _delegate = getDelegate();
            if (_delegate != null)
            {
                // Without a delegate nothing runs and false is returned.
                result = _delegate.performUndo(_key);
            }
        }
        finally
        {
            setSuspended(_wasSuspended);
        }
        return result;
    }

    private boolean suspended;
    private void setSuspended(boolean _suspended)
    {
        suspended = _suspended;
    }
    public boolean isSuspended()
    {
        return suspended;
    }

    public Object encode(Object _obj)
    {
        // With no delegate, encode and decode return the argument itself.
        Object result = _obj;
        UndoDelegate _delegate = getDelegate();
        if (_delegate != null)
        {
            result = _delegate.encode(_obj);
        }
        return result;
    }

    public Object decode(Object _obj)
    {
        Object result = _obj;
        UndoDelegate _delegate = getDelegate();
        if (_delegate != null)
        {
            result = _delegate.decode(_obj);
        }
        return result;
    }

    public Object captureUndo() throws Exception
    {
        Object result = null;
        UndoDelegate _delegate = getDelegate();
        if (_delegate != null)
        {
            // Associe l'état capturé à sa source pour la restauration
            Object _obj = _delegate.captureUndo();
            if (_obj != null)
            {
                // The capture is paired with the delegate that made it, so restoreUndo hands it
                // back to that same delegate even if another one is installed later; a null
                // capture yields null.
                result = new Object[]{_delegate, _obj};
            }
        }
        return result;
    }

    public void restoreUndo(Object _obj) throws Exception
    {
        // Anything other than a two-element array holding a delegate first, null included, is
        // ignored without error.
        if (_obj instanceof Object[])
        {
            Object[] _pair = (Object[])_obj;
            if ((_pair.length == 2) && (_pair[0] instanceof UndoDelegate))
            {
                UndoDelegate _delegate = (UndoDelegate)_pair[0];
                _delegate.restoreUndo(_pair[1]);
            }
        }
    }

    public boolean canUndo()
    {
        UndoManager2 _history = getHistory();
        // A missing history reports that nothing can be undone.
        return (_history != null) && _history.canUndo();
    }

    public boolean canRedo()
    {
        UndoManager2 _history = getHistory();
        return (_history != null) && _history.canRedo();
    }

    public void addListener(UndoListener _listener)
    {
        getListeners().add(_listener);
    }
    public void removeListener(UndoListener _listener)
    {
        getListeners().remove(_listener);
    }

    private UndoListenerList getListeners()
    {
        return listeners;
    }

    public void undo()
    {
        UndoManager2 _history = getHistory();
        UndoListenerList _listeners = getListeners();
        if (_history != null)
        {
            _history.undo();
            // Listeners get onChange only after the history has acted; with no history, no event
            // fires.
            _listeners.fireChange();
        }
    }

    public void redo()
    {
        UndoManager2 _history = getHistory();
        UndoListenerList _listeners = getListeners();
        if (_history != null)
        {
            _history.redo();
            _listeners.fireChange();
        }
    }

    public void discardHistory()
    {
        UndoManager2 _history = getHistory();
        if (_history != null)
        {
            // Clearing the history fires no listener event.
            _history.clear();
        }
    }
}
