package ejb.codedetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;
import app.project.Project2;

/** The primary key an EJB generator writes for an entity bean: its key attribute's type, or the key class. */
public class PrimaryKeyNameTest {

    @Test
    public void simpleKeyIsTheKeyAttributesTypeAndCompoundKeyIsTheKeyClass() {
        ModelRepository2 model = new Project2().getModel();
        ModelElement3 bean = model.createElement("Class", "Order");
        ClassWrapper.getDefault().addStereotype(bean, "Entity Bean");
        ModelElement3 id = bean.createChild("Attribute", "id");
        id.setModelPropertyAsString("type", "long");
        bean.createChild("Attribute", "total").setModelPropertyAsString("type", "double");
        AttributeSupport attributes = AttributeSupport.getInstance2();
        attributes.getAttributeTypes().setIncludeInPrimaryKey(id, true);
        ClassCodeDetail detail = ClassWrapper.getDefault().getHelper();

        detail.setSimplePrimaryKey(bean, true);
        assertEquals("long", detail.getPrimaryKeyName(bean));
        assertArrayEquals(new ModelElement3[] { id }, detail.collectFields(bean, attributes));

        // A compound key with no key class drawn on a diagram is named after the bean.
        detail.setSimplePrimaryKey(bean, false);
        assertEquals("OrderPK", detail.getPrimaryKeyName(bean));
    }
}
