package app.model7;

/**
 * A parameterless action run by calling execute, with no result and no undo.
 */
public interface Command {

    public void execute();
}
