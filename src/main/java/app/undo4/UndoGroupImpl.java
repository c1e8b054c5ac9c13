/*
 * A plain UndoGroup whose undo and redo replay all items and then flip the presentation, so the
 * label switches between the undo name and the redo name.
 */
package app.undo4;

/**
 * Concrete undo group without specific behaviour.
 */
public class UndoGroupImpl extends UndoGroup
{
    @Override
    protected void addLabels(java.util.HashSet<String> _labels)
    {
    }

    public void markActive()
    {
        activateAll();
    }

    public void undo()
    {
        undoAll();
        getPresentation().enable();
    }

    public void markInactive()
    {
        deactivateAll();
    }

    public void redo()
    {
        redoAll();
        getPresentation().disable();
    }

    public void setValue(Object _value)
    {
        // The value is ignored; the call only makes sure that a presentation exists.
        getPresentation();
    }

    public Object getValue()
    {
        return null;
    }

    @Override
    protected boolean isReady()
    {
        return true;
    }
}
