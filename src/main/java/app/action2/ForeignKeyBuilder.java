/*
 * Records a foreign key as a Trigger added to the database, not attached to any table. apply maps
 * the fields straight across: the key name to remarks, the column name to name, the referenced
 * table to type, the referenced column to event and the rule name to comment. It also marks the
 * trigger active.
 */
package app.action2;

import app.context.Context;
import app.model13.Database2;
import app.model13.Trigger;

public abstract class ForeignKeyBuilder extends Action2 {

    private String name;
    private String columnName;
    private String referencedTable;
    private String referencedColumn;
    private String ruleName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getReferencedTable() {
        return referencedTable;
    }

    public void setReferencedTable(String referencedTable) {
        this.referencedTable = referencedTable;
    }

    public String getReferencedColumn() {
        return referencedColumn;
    }

    public void setReferencedColumn(String referencedColumn) {
        this.referencedColumn = referencedColumn;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    @Override
    public boolean apply(final Context context) {
        String columnName = getColumnName();
        // Without a column name nothing is created and false is returned; the other fields may be
        // null.
        if (null == columnName) {
            return false;
        }

        Database2 database = context.getDatabase();
        Trigger rule = new Trigger(database);
        rule.setActive(true);
        rule.setRemarks(getName());
        rule.setName(columnName);
        rule.setType(getReferencedTable());
        rule.setEvent(getReferencedColumn());
        rule.setComment(getRuleName());

        // mount structure
        database.addTrigger(rule);
        return true;
    }
}
