package app.command;

import app.undo4.DefaultUndoPresentation;

/**
 * Names the undo step of a command run on a subject, such as a compound edit's step; undo and
 * redo show the same label.
 */
public class CreateCommand extends DefaultUndoPresentation
{
    public CreateCommand(Object subject, String label, int flags)
    {
        super(label);
    }

    public CreateCommand(Object subject, int kind, String label, int flags)
    {
        super(label);
    }
}
