package app.schema;

import app.action2.ToggleAction;

/**
 * DROP TABLE: removes the table; a table that is not there is reported missing.
 */
public class DropStatement extends ToggleAction {
    private final String name;

    public DropStatement(String name) {
        this.name = Names.unquote(name);
    }

    @Override
    protected String getName() {
        return name;
    }

    @Override
    protected boolean isCreatable() {
        return false;
    }
}
