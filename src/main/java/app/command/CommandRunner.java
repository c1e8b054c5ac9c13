package app.command;

/**
 * Runs the edits that a panel (a table, a property editor) makes to the model as undoable
 * commands: what changes between a begin (or execute, or submit) and the close of the handle it
 * returns is one undo step, and once that step is undone or redone the callback handed in puts the
 * panel's rows and selection back. T is the kind of panel the runner serves.
 */
public class CommandRunner<T> {

    /** A group that callbacks join; an undo step opened and closed by two CommandGroupEvents. */
    public CommandGroup newGroup() {
        return new CommandGroup();
    }

    public CommandBatch newBatch() {
        return new CommandBatch();
    }

    /** Starts a command that changes target (an element, a property, a project). */
    public CommandHandle begin(Object target, CommandCallback callback) {
        return new CommandHandle(this, target, callback);
    }

    public CommandHandle submit(Object target, CommandCallback callback) {
        return begin(target, callback);
    }

    public CommandHandle execute(Object target, CommandCallback callback) {
        return begin(target, callback);
    }

    /** Starts a command that changes target and the elements given with it. */
    public CommandHandle execute(Object target, Object elements, CommandCallback callback) {
        CommandHandle handle = begin(target, callback);
        handle.addProperty(elements);
        return handle;
    }

    /**
     * Starts a command named by presentation (an UndoPresentation), which changes the other values
     * given, where they are not null.
     */
    public CommandHandle execute(Object presentation, Object target, Object property, Object value, Object elements,
            CommandCallback callback) {
        CommandHandle handle = begin(presentation, callback);
        handle.addProperty(target);
        handle.addProperty(property);
        handle.addProperty(elements);
        return handle;
    }
}
