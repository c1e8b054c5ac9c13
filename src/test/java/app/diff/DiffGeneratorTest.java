package app.diff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Synonym;
import app.project.Project2;
import db.diff.ChangeAction;
import db.diff.ChangeNode;
import db.diff.ChangeSink;

public class DiffGeneratorTest {

    /** The reverse run's table (its name in the schema name) matches the model's; its view is new. */
    @Test
    public void comparesTheReversedTablesAndViewsWithTheModel() {
        ModelRepository2 repository = new Project2().getModelRepository();
        ModelElement3 person = repository.createElement("DBTable", "PERSON");
        person.setModelPropertyAsInt("persistable", 2);
        person.createChild("DBColumn", "ID").setModelPropertyAsInt("type", java.sql.Types.INTEGER);

        Database2 db = new Database2();
        Schema table = new Schema(db);
        table.setSchemaName("PERSON");
        Column id = new Column(db);
        id.setName("ID");
        id.setTypeName("ID");
        id.setDefaultValue("integer");
        id.setLength(java.sql.Types.INTEGER);
        table.addColumn(id);
        db.addObject(table);
        Synonym view = new Synonym(db);
        view.setSchemaName("ADULTS");
        view.setName("select * from PERSON where AGE >= 18");
        db.addObject(view);

        ChangeNode[] changes = new DiffGenerator(new ChangeSink(repository)).compare(null, db, null);

        assertEquals(2, changes.length);
        assertEquals("DBTable PERSON Change", changes[0].getType() + " " + changes[0].getName() + " " + changes[0].getAction());
        assertEquals("DBView ADULTS Add", changes[1].getType() + " " + changes[1].getName() + " " + changes[1].getAction());
    }
}
