package app.classimport;

import static org.junit.Assert.assertEquals;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtField;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

/** Declared fields are mapped onto the class element's attributes of the same name. */
public class FieldAttributeMapperTest {

    @Test
    public void reimportedFieldThatIsNoLongerAnArrayLosesItsTypeModifier() throws Exception {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 total = order.createChild("Attribute", "total");
        total.setModelPropertyAsStringSelection("typeModifier", "[]");
        CtClass compiled = new ClassPool(true).makeClass("shop.Order");
        compiled.addField(new CtField(CtClass.intType, "total", compiled));

        new FieldAttributeMapper(compiled, order, repository).mapFields();

        assertEquals("int", total.getModelPropertyAsString("type"));
        assertEquals("", total.getModelPropertyAsStringSelection("typeModifier"));
    }
}
