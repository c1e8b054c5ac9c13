package app.command;

/** The rows of a table and the elements selected in it when a command began. */
public class ModelSnapshot extends CommandCallback {

    public ModelSnapshot(Object target, Object selection) {
        super(target, selection);
    }
}
