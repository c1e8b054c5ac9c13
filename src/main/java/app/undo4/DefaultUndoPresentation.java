/*
 * Holds an enabled flag, a busy flag, an undo name and a redo name, and builds an item's display
 * label from them. Every constructor goes through initialize, which starts the object disabled.
 * enable, disable and copyFrom all pass through trySetEnabled, which changes nothing while the
 * busy flag is set. labelFor is final: it asks the overridable chooseLabel for a name, then
 * labelOrFallback turns a blank result into null. copyFrom lets a replacement presentation take
 * over the flags of the one it replaces.
 */
package app.undo4;

/**
 * Base class for undo item presentation
 */
public class DefaultUndoPresentation implements UndoPresentation
{
    public DefaultUndoPresentation()
    {
        // With no name both labels stay null, so labelFor yields null until a subclass overrides
        // chooseLabel or copyFrom brings names in.
        this(null);
    }
    public DefaultUndoPresentation(String _name)
    {
        // One name serves both directions, so the label is the same whatever the enabled flag is.
        this(_name, _name);
    }
    public DefaultUndoPresentation(String _undoName, String _redoName)
    {
        initialize(_undoName, _redoName);
    }
    protected void initialize(String _undoName, String _redoName)
    {
        // Busy is still false at this point, so this call always succeeds and the object starts
        // disabled.
        trySetEnabled(false);
        setUndoName(_undoName);
        setRedoName(_redoName);
    }

    private boolean enabled;
    /**
     * Returns false and leaves the flag untouched while busy; for example, setBusy(true) followed
     * by enable() returns false and isEnabled() keeps its old value.
     */
    public boolean trySetEnabled(boolean _value)
    {
        boolean result = false;
        if (!isBusy())
        {
            result = true;
            enabled = _value;
        }
        return result;
    }
    public boolean isEnabled()
    {
        return enabled;
    }

    private boolean busy;
    public void setBusy(boolean _value)
    {
        busy = _value;
    }
    public boolean isBusy()
    {
        return busy;
    }

    private String undoName;
    protected void setUndoName(String _undoName)
    {
        undoName = _undoName;
    }
    public String getUndoName()
    {
        return undoName;
    }

    private String redoName;
    protected void setRedoName(String _redoName)
    {
        redoName = _redoName;
    }
    public String getRedoName()
    {
        return redoName;
    }

    public boolean enable()
    {
        return trySetEnabled(true);
    }
    public boolean disable()
    {
        return trySetEnabled(false);
    }

    // Note : ces méthodes ne doivent pas être redéfinies...
    public final String undoLabel(UndoItem _item)
    {
        String result = null;
        // The cast selects the single-object overload; a null alternative value means labelFor
        // receives a null array rather than a one-element array holding null.
        result = undoLabelWith(_item, (Object)null);
        return result;
    }
    public final String undoLabelWith(UndoItem _item, Object _altValue)
    {
        String result = null;
        if (_altValue != null)
        {
            result = labelFor(_item, new Object[]{_altValue});
        }
        else
        {
            result = labelFor(_item, null);
        }
        return result;
    }
    public final String labelFor(UndoItem _item, Object[] _altValues)
    {
        String result = null;
        result = chooseLabel(_item, _altValues);
        result = labelOrFallback(result, _item, _altValues);
        return result;
    }

    // -------- Méthodes qui peuvent être redéfinies
    /**
     * Il peut être intéressant de redéfinir cette méthode dans une sous-classe
     * pour fournir les noms sur la base de la valeur encapsulée dans l'élément
     * d'annulation.
     */
    protected String chooseLabel(UndoItem _item, Object[] _values)
    {
        // When enabled the redo name is shown, otherwise the undo name; UndoGroupImpl enables its
        // presentation after undo and disables it after redo, so the label names the step that is
        // now available.
        return isEnabled() ? getRedoName() : getUndoName();
    }

    protected String labelOrFallback(String _label, UndoItem _item, Object[] _values)
    {
        String result = _label;
        // Whitespace-only names count as absent: "  " becomes null just like null itself.
        if ((result == null) || (result.trim().length() == 0))
        {
            result = null;
            // Filet de sécurité seulement
            traceCall(this, _item, _values);
        }
        return result;
    }

    /**
     * Recopie les infos à partir d'une présentation existante. Les noms ne sont
     * repris que si les classes correspondent et qu'ils ne sont pas vides.
     */
    public void copyFrom(UndoPresentation _source, boolean _modifiedOnly)
    {
        if (_source != null)
        {
            // The enabled flag is copied before busy, so a busy source cannot block it; if this
            // object is already busy, its enabled flag stays unchanged.
            trySetEnabled(_source.isEnabled());
            setBusy(_source.isBusy());

            // Names are taken only when _modifiedOnly is true and the source is a
            // DefaultUndoPresentation; with false, which UndoGroup.setPresentation passes, only
            // the two flags are copied.
            if ((_source instanceof DefaultUndoPresentation) && _modifiedOnly)
            {
                DefaultUndoPresentation _bookmark = (DefaultUndoPresentation)_source;

                String _othersName = _bookmark.getUndoName();
                if ((_othersName != null) && (_othersName.trim().length() > 0))
                {
                    setUndoName(_othersName);
                }

                _othersName = _bookmark.getRedoName();
                if ((_othersName != null) && (_othersName.trim().length() > 0))
                {
                    setRedoName(_othersName);
                }
            }
        }
    }

    public static boolean isTracing()
    {
        return false;
    }

    public static void traceCall(UndoPresentation _presentation, UndoItem _item, Object[] _values)
    {
        // isTracing always returns false, so nothing below runs and the call costs only this
        // check.
        if (isTracing())
        {
            // Builds one line from the runtime class names of the presentation, the item and each
            // value, writing null for absent ones, then logs the flags and names.
            String _msg = "showTraceForDevelopment(";
            if (_presentation == null)
            {
                _msg += "null, ";
            }
            else
            {
                _msg += (_presentation.getClass().getName() + ", ");
            }

            if (_item == null)
            {
                _msg += "null, ";
            }
            else
            {
                _msg += (_item.getClass().getName() + ", ");
            }

            if (_values == null)
            {
                _msg += "null";
            }
            else
            {
                _msg += "{";
                for (int i = 0; i < _values.length; i++)
                {
                    if (i > 0) _msg += ", ";
                    if (_values[i] == null)
                    {
                        _msg += "null";
                    }
                    else
                    {
                        _msg += _values[i].getClass().getName();
                    }
                }
                _msg += "}";
            }
            _msg += ")";
            app.util.Logger.info(_msg);

            if (_presentation != null)
            {
                app.util.Logger.info(" - isDisplayNameForRedo : " + _presentation.isEnabled());
                if (_presentation instanceof DefaultUndoPresentation)
                {
                    DefaultUndoPresentation _bookmark = (DefaultUndoPresentation)_presentation;
                    app.util.Logger.info(" - getUndoDisplayName : " + _bookmark.getUndoName());
                    app.util.Logger.info(" - getRedoDisplayName : " + _bookmark.getRedoName());
                }
            }
            app.util.Logger.flush();
        }
    }
}
