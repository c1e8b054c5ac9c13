package orm.validation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

public class DuplicateOperationRuleTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());
    private final List<Object> posted = new ArrayList<Object>();
    private final MessageBus.Listener listener = posted::add;

    @After
    public void removeListener() {
        MessageBus.getInstance().removeListener(listener);
    }

    /** An operation setCodes(int[]) clashes with the setter of the array attribute codes, the array suffix included. */
    @Test
    public void reportsAnOperationThatDuplicatesAnArraySetter() throws Exception {
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 codes = order.createChild("Attribute", "codes");
        codes.setModelPropertyAsString("type", "int");
        codes.setModelPropertyAsString("typeModifier", "[]");
        codes.setModelPropertyAsBoolean("hasSetter", true);
        ModelElement3 setter = order.createChild("Operation", "setCodes");
        ModelElement3 parameter = setter.createChild("Parameter", "codes");
        parameter.setModelPropertyAsString("type", "int");
        parameter.setModelPropertyAsString("typeModifier", "[]");
        GeneratorSettings settings = new GeneratorSettings();
        settings.setTables(new ModelElement3[] {order});
        MessageBus.getInstance().addListener(listener);

        assertFalse(new DuplicateOperationRule(settings).validate(null));
        assertEquals(1, posted.size());
        assertEquals("Custom defined operation Order.setCodes duplicated with codes's getter/setter."
                + " Please modify your custom operation to resolve the problem.", ((ErrorMessage) posted.get(0)).getMessage());
    }
}
