package orm.validation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import app.bus.MessageBus;
import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class BusinessKeyRuleTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());
    private final List<Object> posted = new ArrayList<Object>();
    private final MessageBus.Listener listener = posted::add;

    @After
    public void removeListener() {
        MessageBus.getInstance().removeListener(listener);
    }

    private ModelElement3 attribute(ModelElement3 owner, String name, int persistable) {
        ModelElement3 attribute = owner.createChild("Attribute", name);
        ModelElement3 detail = repository.createElement("ORMAttributeDetail");
        detail.setModelPropertyAsInt("persistable", persistable);
        attribute.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
        return attribute;
    }

    /** A business key of a persistable and a transient attribute: only the transient one is reported. */
    @Test
    public void reportsTheTransientAttributesOfABusinessKey() throws Exception {
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 detail = repository.createElement("ORMClassDetail");
        order.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
        detail.getModelPropertyAsMetaModelElementCollection("businessKey", true)
                .addMetaModelElement(attribute(order, "number", 1));
        detail.getModelPropertyAsMetaModelElementCollection("businessKey", true)
                .addMetaModelElement(attribute(order, "cache", 2));
        GeneratorSettings settings = new GeneratorSettings();
        settings.setTables(new ModelElement3[] {order});
        MessageBus.getInstance().addListener(listener);

        assertTrue(new BusinessKeyRule(settings).validate(null));
        assertEquals(1, posted.size());
        assertEquals("Order defined business key containing non-persistable attributes(cache), which is not allowed."
                + " Business key will be ignored in generated code.", ((ErrorMessage) posted.get(0)).getMessage());
    }
}
