package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dependents.Context;
import app.dependents.ForwardingNotifier;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class PertTaskFieldEditorsTest {

    private static PropertyEditor descriptor(String property, String kind) {
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setPropertyName(property);
        descriptor.setEditorClass(kind);
        return descriptor;
    }

    /** The task ID field takes whole numbers only. */
    @Test
    public void theTaskIdFieldRefusesTextThatIsNoWholeNumber() {
        MemoryModelRepository repository = (MemoryModelRepository) new Project2().getRepository();
        ModelElement3 task = repository.createElement("PERTTask", "Design");
        IntPropertyEditor editor = (IntPropertyEditor) PaneFactory.getInstance()
                .createEditor(descriptor("taskId", "IntPropertyEditor"), repository, task);

        editor.setValue("seven");
        Context context = new Context();
        assertFalse(editor.validate(context));
        assertEquals("seven must be a whole number.", context.getError(0).getMessage());

        editor.setValue("7");
        assertTrue(editor.validate(new Context()));
        editor.apply(new ForwardingNotifier());
        assertEquals("7", task.getModelPropertyAsString("taskId"));
    }

    /** The non-implementable box is ticked by the user and written when the page applies. */
    @Test
    public void theTickedBoxIsWrittenToTheElement() {
        MemoryModelRepository repository = (MemoryModelRepository) new Project2().getRepository();
        ModelElement3 task = repository.createElement("PERTTask", "Design");
        BooleanPropertyEditor editor = (BooleanPropertyEditor) PaneFactory.getInstance()
                .createEditor(descriptor("nonImplementable", "BooleanPropertyEditor"), repository, task);
        assertTrue(editor.getCheckBox().isEnabled());
        assertFalse(editor.isModified());

        editor.setChecked(true);
        assertTrue(editor.isModified());
        editor.apply(new ForwardingNotifier());
        assertEquals(Boolean.TRUE, task.getModelPropertyByName("nonImplementable").getValue());
        assertFalse(editor.isModified());
    }
}
