package orm.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Modifier;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.model.ClassInfo;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.Workspace2;
import app.project.Project2;

/** The field that the ORM class builder keeps for a transient attribute, with its Java detail. */
public class AttributeBuilderTest {

    @Test
    public void buildsAFieldWithTheModifiersOfItsJavaDetail() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 count = order.createChild("Attribute", "count");
        count.setModelPropertyAsString("type", "int");
        count.setModelPropertyAsStringSelection("visibility", "private");
        count.setModelPropertyAsStringSelection("scope", "classifier");
        ModelElement3 javaDetail = repository.createElement("JavaAttributeCodeDetail");
        javaDetail.setModelPropertyAsBoolean("javaFinal", true);
        count.setModelPropertyAsCompositeMetaModelElement("prineVio", javaDetail);

        ClassInfo field = new AttributeBuilder(new GeneratorSettings()).buildProperty(count, new Workspace2());

        assertEquals("count", field.getName());
        assertEquals(Modifier.PRIVATE | Modifier.STATIC | Modifier.FINAL, field.getModifiers());
        assertSame(javaDetail, field.getDetails().get("prineVio"));
    }
}
