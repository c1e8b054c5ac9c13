package db.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;

import org.junit.Test;

import app.model.ClassElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model13.Database2;
import app.project.Project2;
import app.schema.Column;
import app.schema.Index;
import app.schema.Table;

public class TableDiffBuilderTest {

    private static Column column(Database2 db, String name) {
        Column column = new Column(db);
        column.setName(name);
        // the reverse run keeps the column's name for the match in its type name too
        column.setTypeName(name);
        // its data-source type name and JDBC type
        column.setDefaultValue("integer");
        column.setLength(java.sql.Types.INTEGER);
        return column;
    }

    /** A reversed table against the model's: the matched column compared, a new column is added, a model-only column deleted, a new index added. */
    @Test
    public void diffsColumnsAndIndexesOfAMatchedTable() {
        ModelRepository2 repository = new Project2().getModelRepository();
        ModelElement3 person = repository.createElement("DBTable", "PERSON");
        // the differs search the elements the schema filter passes: those of persistence 2
        person.setModelPropertyAsInt("persistable", 2);
        person.createChild("DBColumn", "ID").setModelPropertyAsInt("type", java.sql.Types.INTEGER);
        person.createChild("DBColumn", "OLD_NAME");

        Database2 db = new Database2();
        Table table = new Table(db, null, "PERSON");
        table.addColumn(column(db, "ID"));
        table.addColumn(column(db, "EMAIL"));
        Index index = new Index("IX_EMAIL");
        index.addColumn((Column) table.getColumns().get(1));
        table.addIndex(index);

        ChangeSink sink = new ChangeSink();
        HashMap<ChangeNode, ClassElement> matched = new HashMap<ChangeNode, ClassElement>();
        ChangeNode change = new TableDiffBuilder(repository).buildTableChange(table, matched, sink, null);

        assertEquals(ChangeAction.Change, change.getAction());
        assertSame(person, matched.get(change));
        assertEquals(1, sink.getChanges().length);
        StringBuilder children = new StringBuilder();
        for (ChangeNode child : change.getChildren()) {
            children.append(child.getType()).append(' ').append(child.getName()).append(' ').append(child.getAction()).append(';');
        }
        assertEquals("DBColumn ID Change;DBColumn EMAIL Add;DBColumn OLD_NAME Delete;DBIndex IX_EMAIL Add;", children.toString());
    }

    /** A table the model lacks is one Add. */
    @Test
    public void tableMissingFromTheModelIsAdded() {
        ModelRepository2 repository = new Project2().getModelRepository();
        Database2 db = new Database2();
        Table table = new Table(db, "S", "ORDERS");
        table.addColumn(column(db, "ID"));
        ChangeNode change = new TableDiffBuilder(repository).buildTableChange(table, new HashMap<ChangeNode, ClassElement>(), new ChangeSink(), null);
        assertEquals(ChangeAction.Add, change.getAction());
        assertEquals("ORDERS", change.getName());
    }
}
