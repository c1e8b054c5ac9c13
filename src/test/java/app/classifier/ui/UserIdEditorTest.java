package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dependents.Context;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class UserIdEditorTest {

    /** The ID field of a specification page refuses an ID that another element of the project holds. */
    @Test
    public void anIdHeldByAnotherElementIsRefused() {
        MemoryModelRepository repository = (MemoryModelRepository) new Project2().getRepository();
        ModelElement3 first = repository.createElement("Class", "Order");
        first.setModelPropertyAsString("userID", "C1");
        ModelElement3 second = repository.createElement("Class", "Invoice");
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setPropertyName("userID");
        descriptor.setEditorClass("ModelUserIDPropertyEditor");
        UserIdEditor editor = (UserIdEditor) PaneFactory.getInstance().createEditor(descriptor, repository, second);

        editor.setValue("C1");
        Context context = new Context();
        assertFalse(editor.validate(context));
        assertEquals("ID C1 has been used. Please set to another ID", context.getError(0).getMessage());

        editor.setValue("C2");
        assertTrue(editor.validate(new Context()));
    }
}
