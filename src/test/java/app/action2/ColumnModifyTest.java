package app.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.context.Context;
import app.model13.Column;
import app.model13.Schema;
import sql.schema.QuotedValue;

/** A parsed column modification writes what it was given onto the existing column. */
public class ColumnModifyTest {

    /** A modification of the column, within an alteration of a table that holds only it. */
    private static QuotedValue modification(Column column) {
        Schema table = new Schema(null);
        table.addColumn(column);
        TableScopedBuilder alter = new TableScopedBuilder() {
            @Override
            public boolean apply(Context context) {
                return true;
            }
        };
        alter.setTable(table);
        return new QuotedValue(column.getName(), alter);
    }

    @Test
    public void identityGivenToTheModificationReachesTheColumn() {
        Column column = new Column(null);
        column.setName("id");
        QuotedValue modify = modification(column);
        modify.setRemarks("identity");
        assertTrue(modify.apply(null));
        assertEquals("identity", column.getCollation());
    }

    @Test
    public void collationGivenToTheModificationReachesTheColumn() {
        Column column = new Column(null);
        column.setName("name");
        QuotedValue modify = modification(column);
        modify.setExtraInfo("Latin1_General_CS_AS");
        assertTrue(modify.apply(null));
        assertEquals("Latin1_General_CS_AS", column.getRemarks());
    }
}
