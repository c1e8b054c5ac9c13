package app.undo4;

/**
 * Élément d'annulation qui mémorise le nom de l'objet courant du
 * {@link UndoService} et le fait rejouer par ce service, lors de l'annulation
 * s'il est actif, lors du rétablissement sinon.
 */
public final class UndoActionItem implements UndoItem
{
    private String key;
    private String label;
    private boolean active;

    /**
     * Only one action item at a time can be armed: the last one marked active or inactive wins,
     * and undo/redo on any other item does nothing.
     */
    private static UndoActionItem current;

    /**
     * The key and label come from whatever object is current in the service at construction time,
     * so callers must set the current object first; with no delegate both stay null.
     */
    public UndoActionItem(boolean _active)
    {
        // La clé est le nom de l'objet courant du service
        String _key = UndoService.getInstance().displayName(
            UndoService.getInstance().getCurrent());

        setKey(_key);
        label = UndoService.getInstance().translateKey(_key);

        setActive(_active);
    }

    private void setKey(String _key)
    {
        key = _key;
    }

    private String getKey()
    {
        return key;
    }

    private void setActive(boolean _active)
    {
        active = _active;
    }

    private boolean isActive()
    {
        return active;
    }

    public void collectLabels(java.util.HashSet<String> _labels)
    {
        _labels.add(label);
    }

    public void markActive()
    {
        if (isActive()) current = this;
    }

    /**
     * Only an active item replays, and only if it was the last one marked; after a redo-side mark
     * on another item this becomes a no-op.
     */
    public void undo()
    {
        if (isActive() && (current == this))
        {
            UndoService.getInstance().performUndo(getKey());
        }
    }

    public void markInactive()
    {
        if (!isActive()) current = this;
    }

    /**
     * Replays the same key as undo: an inactive item performs its action on redo instead.
     */
    public void redo()
    {
        if (!isActive() && (current == this))
        {
            UndoService.getInstance().performUndo(getKey());
        }
    }

    // Les éléments d'action ne portent pas de valeur
    public void setValue(Object _value) {}

    public Object getValue()
    {
        return null;
    }

    public void clearKey()
    {
        setKey(null);
    }

    public void setParent(UndoManager2 _parent) {}

    public UndoManager2 getParent()
    {
        return null;
    }

    public void setEnabled(boolean _enabled) {}

    public boolean isEnabled()
    {
        return false;
    }

    public String getDisplayName()
    {
        return null;
    }
}
