package app.action2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.context.Context;
import app.literal.FlagOptions;
import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Schema;
import app.model13.Table2;

/** A rename of a constraint of unknown kind finds what the name stands for and renames that. */
public class ConstraintRenameTest {

    @Test
    public void renamesTheLinkOrColumnDefinitionFoundUnderTheName() {
        Schema table = new Schema(null);
        Table2 link = new Table2(null);
        link.setName("fk_a");
        table.addTable(link);
        Column column = new Column(null);
        ColumnDef index = new ColumnDef("t", "ix_a", null, (short) 0, "ix_a");
        column.addColumnDef(index);
        table.addColumn(column);
        TableScopedBuilder alter = new TableScopedBuilder() {
            @Override
            public boolean apply(Context context) {
                return true;
            }
        };
        alter.setTable(table);

        FlagOptions renameLink = new FlagOptions("\"fk_a\"", alter);
        renameLink.setRefName("fk_b");
        assertTrue(renameLink.apply(null));
        assertEquals("fk_b", link.getName());

        FlagOptions renameIndex = new FlagOptions("ix_a", alter);
        renameIndex.setRefName("ix_b");
        assertTrue(renameIndex.apply(null));
        assertEquals("ix_b", index.getDefaultValue());
    }
}
