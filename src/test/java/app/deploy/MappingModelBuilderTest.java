package app.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import app.dbmodel.MessageLog;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.ModelElement3;
import app.model.Module2;
import app.model.Workspace2;
import app.model17.Attribute2;
import app.model17.Entity;
import app.orm.schema.OrmSchemaBuilder;
import app.project.Project2;

public class MappingModelBuilderTest {

    /** A persistable class mapped to a table becomes a class of the code model, mapped to the table, with its column's attribute. */
    @Test
    public void buildsTheMappedClassOfAPersistableClass() throws Exception {
        Project2 project = new Project2();
        Entity entity = new Entity("Person");
        entity.setClassName("Person");
        entity.setTableName("PERSON");
        Attribute2 attribute = new Attribute2(entity, true);
        attribute.setName("name");
        attribute.setColumnName("NAME");
        attribute.setTypes("varchar", "NSString", String.class);
        entity.addAttribute(attribute);
        new OrmSchemaBuilder().build(new Entity[] { entity }, null, project, new MessageLog());
        ModelElement3 person = null;
        for (ModelElement3 element : project.getModelRepository().getRootElements()) {
            if ("Class".equals(element.getModelType())) {
                person = element;
                person.toChildrenArray()[0].setModelPropertyAsStringSelection("scope", "instance");
            } else if ("DBTable".equals(element.getModelType())) {
                element.toChildrenArray()[0].setModelPropertyAsInt("type", java.sql.Types.VARCHAR);
            }
        }

        Workspace2 model = new MappingModelBuilder(project, new GeneratorSettings(), new ModelElement3[] { person }).buildModel();

        Module2 module = null;
        for (Item item : model.getItems()) {
            if (item instanceof Module2 && "Person".equals(((Module2) item).getName())) {
                module = (Module2) item;
            }
        }
        assertNotNull(module);
        assertEquals("PERSON", module.getLabel());
        DocElement field = null;
        for (Item member : module.toArray()) {
            if (member instanceof DocElement) {
                field = (DocElement) member;
            }
        }
        assertNotNull(field);
        assertEquals("name", field.getName());
    }
}
