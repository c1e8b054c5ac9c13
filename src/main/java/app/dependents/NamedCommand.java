package app.dependents;

/**
 * The name of an undo step, as {@link AnnotatedEntry}: the callers that name it so build the same
 * presentation.
 */
public class NamedCommand extends AnnotatedEntry
{
    public NamedCommand(Object subject, String label, int flags)
    {
        super(subject, label, flags);
    }

    public NamedCommand(byte kind, Object subject, String label, int flags)
    {
        super(kind, subject, label, flags);
    }
}
