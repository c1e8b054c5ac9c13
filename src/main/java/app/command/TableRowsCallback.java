package app.command;

/** The rows of a table and the elements selected in it when a command began. */
public class TableRowsCallback extends CommandCallback {

    public TableRowsCallback(Object target, Object selection) {
        super(target, selection);
    }
}
