package app.dependents;

import app.command.CreateCommand;
import app.undo4.UndoPresentation;

/**
 * Names the undo step of a change made on an element, a diagram or a project (its subject), such
 * as "Delete Attribute(s)" or a display option: a compound edit shows this label for undo and
 * redo.
 */
public class AnnotatedEntry extends CreateCommand
{
    public AnnotatedEntry(Object subject, String label, int flags)
    {
        super(subject, label, flags);
    }

    public AnnotatedEntry(Object subject, int kind, String label, int flags)
    {
        super(subject, kind, label, flags);
    }

    public AnnotatedEntry(byte kind, Object subject, String label, int flags)
    {
        super(subject, kind, label, flags);
    }

    /** The presentation an undo record is named by. */
    public UndoPresentation build()
    {
        return this;
    }

    public String getLabel()
    {
        return getUndoName();
    }
}
