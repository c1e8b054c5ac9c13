package app.orm.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.dbmodel.MessageLog;
import app.model.ModelElement3;
import app.model17.Attribute2;
import app.model17.Entity;
import app.project.Project2;

public class OrmSchemaBuilderTest {

    private static ModelElement3 root(Project2 project, String modelType, String name) {
        for (ModelElement3 element : project.getModelRepository().getRootElements()) {
            if (modelType.equals(element.getModelType()) && name.equals(element.getName())) {
                return element;
            }
        }
        return null;
    }

    /** An entity read from a model file becomes a persistable class and its table with the column. */
    @Test
    public void buildsClassAndTableOfAnEntity() throws Exception {
        Project2 project = new Project2();
        Entity entity = new Entity("Person");
        entity.setClassName("Person");
        entity.setTableName("PERSON");
        Attribute2 attribute = new Attribute2(entity, false);
        attribute.setName("name");
        attribute.setColumnName("NAME");
        attribute.setTypes("varchar", "NSString", String.class);
        entity.addAttribute(attribute);

        new OrmSchemaBuilder().build(new Entity[] { entity }, null, project, new MessageLog());

        assertNotNull(root(project, "Class", "Person"));
        ModelElement3 table = root(project, "DBTable", "PERSON");
        assertNotNull(table);
        assertEquals(1, table.toChildrenArray().length);
        assertEquals("NAME", table.toChildrenArray()[0].getName());
    }
}
