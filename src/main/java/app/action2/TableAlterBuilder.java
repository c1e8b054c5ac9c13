package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import java.util.Vector;

/**
 * Finds an existing table by schema and name and makes it the table its column builders work on.
 * It can then overwrite the table's schema-name property with the remarks, and clear bit 1 from
 * every column's flags. Returns false only when the table is not found.
 */
public abstract class TableAlterBuilder extends ColumnOwner {

    protected abstract String getSchemaName();

    protected abstract String getTableName();

    protected abstract boolean hasRemarks();

    protected abstract String getRemarks();

    private boolean clearFirstFlag;

    public boolean isClearFirstFlag() {
        return clearFirstFlag;
    }

    public void setClearFirstFlag(boolean clearFirstFlag) {
        this.clearFirstFlag = clearFirstFlag;
    }

    @Override
    public final boolean apply(Context context) {
        Database2 database = context.getDatabase();
        String tableName = getTableName();
        String schemaName = getSchemaName();
        Schema table = ElementFinder.getInstance().findPageByNameAndKind(database, schemaName, tableName);

        do {
            if (null == table) {
                return false;
            }

            // Set before the optional changes, so owned builders see the table even when neither
            // option applies.
            setTable(table);
            if (hasRemarks()) {
                // The remarks are written with setSchemaName, the same property TableBuilder fills
                // with the table name.
                String remarks = getRemarks();

                // remarks can be empty, i.e. "reset" function
                table.setSchemaName(remarks);
            }

            if (isClearFirstFlag()) {
                Vector columnList = table.getColumns();
                for (Object aColumnList : columnList) {
                    Column column = (Column) aColumnList;

                    // clear the nullable flag
                    int flags = column.getFlags();
                    if ((flags & 1) != 0) {
                        // XOR after the test clears bit 1 only where it is set and leaves other
                        // bits unchanged, e.g. 7 becomes 6.
                        flags ^= 1;
                    }
                    column.setFlags(flags);
                }
            }
        } while (false);

        return true;
    } // ... of apply
}
