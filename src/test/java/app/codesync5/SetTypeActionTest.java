package app.codesync5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.TypeBindDetails;
import app.project.Project2;
import app.signature.TypeReference;
import v.model.Parameter2;

public class SetTypeActionTest {

    private final MemoryModelRepository repository = new MemoryModelRepository(new Project2());

    @Test
    public void typesTheParameterByTheClassOfThatNameAndBindsItsTypeArguments() {
        ModelElement3 root = repository.createElement("Model", "root");
        ModelElement3 list = root.createChild("Class", "List");
        ModelElement3 item = root.createChild("Class", "Item");
        Parameter2 parameter = (Parameter2) repository.createElement("Parameter", "items");
        TypeReference type = new TypeReference("List", "List");
        type.addTypeArgument(new TypeReference("Item", "Item"));
        type.addTypeArgument(new TypeReference("Missing", "Missing"));

        new SetTypeAction(parameter, type).execute();

        assertSame(list, parameter.getModelPropertyAsMetaModelElement("type"));
        TypeBindDetails[] arguments = parameter.getTemplateBinding().getBindList().getDetails();
        assertEquals(2, arguments.length);
        assertSame(item, arguments[0].getBindInfo().getBoundElement());
        assertEquals("Missing", arguments[1].getBindInfo().getTypeName());
    }
}
