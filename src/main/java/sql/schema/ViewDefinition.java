package sql.schema;

/**
 * CREATE TRIGGER name ON table {FOR | AFTER | INSTEAD OF} events: the trigger (TableReference, the
 * trigger builder of this package) with its time, its events and its statement text.
 */
public class ViewDefinition extends TableReference {

    public ViewDefinition(String schemaName, String triggerName) {
        super(schemaName, triggerName);
    }

    /** FOR, AFTER or INSTEAD OF, as written (the parser gives it with the blanks before it). */
    public void setQuery(String time) {
        setReferencedTable(time.trim());
    }

    /** The events (INSERT, UPDATE, DELETE), as written. */
    public void setCheckOption(String events) {
        setReferencedColumn(events.trim());
    }

    public void setText(String text) {
        setRuleName(text);
    }
}
