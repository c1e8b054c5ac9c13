package app.transaction;

/**
 * The steps that close a class diagram compartment's inline edit, run as one: started with its
 * flags before the first step and ended after the last, also where a step throws. A transaction
 * is started and ended once.
 */
public class Transaction {

    private boolean started;

    /** The commands that describe the change, in the order they were added. */
    private final java.util.List<Object> commands = new java.util.ArrayList<Object>();

    /** A transaction of the steps of an edit; editing tells whether the edit was under way. */
    public Transaction(boolean editing) {
    }

    public void addCommand(Object command) {
        commands.add(command);
    }

    public java.util.List<Object> getCommands() {
        return commands;
    }

    public void start(int flags) {
        if (!started) {
            started = true;
        }
    }

    public void setFlags(int flags) {
        start(flags);
    }

    public void end() {
        if (started) {
            started = false;
        }
    }

    public void finish() {
        end();
    }
}
