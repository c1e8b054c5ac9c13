package app.classifier.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ModelElementEditorTest {

    @Test
    public void thePageLoadsRemovesAndAppliesTheReferenceThroughTheEditor() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 binding = repository.createElement("WSDLBinding", "binding");
        ModelElement3 portType = repository.createElement("WSDLPortType", "port type");
        binding.getModelPropertyByName("type").setValue(portType);
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setPropertyName("type");
        descriptor.setLabel("Type:");

        ModelElementEditor editor = new ModelElementEditor(descriptor, repository, binding);
        assertSame(portType, editor.currentValue);
        assertFalse(editor.isModified());

        editor.remove();
        assertTrue(editor.isModified());
        editor.refresh();
        assertSame(portType, editor.currentValue);

        editor.remove();
        editor.apply(new ForwardingNotifier());
        assertNull(binding.getModelPropertyByName("type").getValue());
        assertFalse(editor.isModified());
    }
}
