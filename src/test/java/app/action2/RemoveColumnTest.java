package app.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.context.Context;
import app.model13.Column;
import app.model13.Schema;
import sql.schema.TextValue;

/** A parsed "drop column" removes the named column of the table its table builder set. */
public class RemoveColumnTest {

    @Test
    public void dropsTheQuotedColumnAndShiftsTheOnesAfterIt() {
        Schema table = new Schema(null);
        for (String name : new String[] { "a", "b", "c" }) {
            Column column = new Column(null);
            column.setName(name);
            column.setPrecision(5);
            table.addColumn(column);
        }
        TableScopedBuilder alter = new TableScopedBuilder() {
            @Override
            public boolean apply(Context context) {
                return true;
            }
        };
        alter.setTable(table);

        assertTrue(new TextValue("\"b\"", alter).apply(null));
        assertEquals(2, table.getColumns().size());
        assertEquals("c", ((Column) table.getColumns().get(1)).getName());
        assertEquals(4, ((Column) table.getColumns().get(1)).getPrecision());
        assertFalse(new TextValue("x", alter).apply(null));
    }
}
