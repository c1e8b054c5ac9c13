package app.reverse4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;
import app.project.Project2;

public class ReverseModelGeneratorTest {

    /**
     * A table read from the database becomes a DBTable of the model, with its column, whose type
     * text with a size (as MariaDB and MySQL give it) is the type of its name.
     */
    @Test
    public void reversesATableIntoTheModel() {
        ModelRepository2 repository = new Project2().getModelRepository();
        Database2 db = new Database2();
        Schema table = new Schema(db);
        table.setSchemaName("PERSON");
        Column id = new Column(db);
        id.setName("ID");
        id.setTypeName("ID");
        id.setDefaultValue("int(11)");
        id.setLength(java.sql.Types.INTEGER);
        table.addColumn(id);
        db.addObject(table);

        ModelElement3[] created = new ReverseModelGenerator(new ModelContext(repository))
                .generate(new GeneratorSettings(), db, false, null);

        assertEquals(1, created.length);
        assertEquals("DBTable PERSON", created[0].getModelType() + " " + created[0].getName());
        assertEquals(java.sql.Types.INTEGER, created[0].getChildByName("DBColumn", "ID").getModelPropertyAsInt("type"));
    }
}
