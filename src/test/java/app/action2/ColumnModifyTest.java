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

    @Test
    public void identityGivenToTheModificationReachesTheColumn() {
        Schema table = new Schema(null);
        Column column = new Column(null);
        column.setName("id");
        table.addColumn(column);
        TableScopedBuilder alter = new TableScopedBuilder() {
            @Override
            public boolean apply(Context context) {
                return true;
            }
        };
        alter.setTable(table);

        QuotedValue modify = new QuotedValue("id", alter);
        modify.setRemarks("identity");
        assertTrue(modify.apply(null));
        assertEquals("identity", column.getCollation());
    }

    @Test
    public void collationGivenToTheModificationReachesTheColumn() {
        Schema table = new Schema(null);
        Column column = new Column(null);
        column.setName("name");
        table.addColumn(column);
        TableScopedBuilder alter = new TableScopedBuilder() {
            @Override
            public boolean apply(Context context) {
                return true;
            }
        };
        alter.setTable(table);

        QuotedValue modify = new QuotedValue("name", alter);
        modify.setExtraInfo("Latin1_General_CS_AS");
        assertTrue(modify.apply(null));
        assertEquals("Latin1_General_CS_AS", column.getRemarks());
    }
}
