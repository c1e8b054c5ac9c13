package app.schema;

import app.action2.TableBuilder;

/**
 * CREATE TABLE: makes the table its columns and constraints then go into.
 */
public class TableStatement extends TableBuilder {

    public TableStatement(String name) {
        super(name);
    }

    @Override
    protected boolean isSkipIfExists() {
        return false;
    }

    @Override
    protected String quoteName(String text) {
        return Names.unquote(text);
    }

    @Override
    protected String getRelatedTable() {
        return null;
    }
}
