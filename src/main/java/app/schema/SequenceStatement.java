package app.schema;

import app.action2.ForeignKeyBuilder;

/**
 * CREATE TRIGGER name [FOR table] ACTIVE|INACTIVE BEFORE|AFTER event: adds the trigger with its
 * time (before or after), its event and its statement text.
 */
public class SequenceStatement extends ForeignKeyBuilder {

    public SequenceStatement(String name) {
        setColumnName(Names.unquote(name));
    }

    /** BEFORE or AFTER. */
    public void setIncrement(String time) {
        setReferencedTable(time);
    }

    /** INSERT, UPDATE or DELETE. */
    public void setCycle(String event) {
        setReferencedColumn(event);
    }

    public void setBody(String body) {
        setRuleName(body);
    }
}
