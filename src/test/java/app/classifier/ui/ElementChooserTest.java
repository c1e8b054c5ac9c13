package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dependents.EditorState;
import app.dependents.ForwardingNotifier;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ElementChooserTest {

    @Test
    public void theChooserOffersTheAllowedElementsAndAppliesTheOneChosen() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 binding = repository.createElement("WSDLBinding", "binding");
        ModelElement3 second = repository.createElement("WSDLPortType", "B port");
        ModelElement3 first = repository.createElement("WSDLPortType", "A port");
        repository.createElement("WSDLService", "service");
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setPropertyName("type");
        descriptor.setComponentType("MetaModelElementPropertyDefaultEditor");
        descriptor.setLabel("Type:");
        descriptor.setParameter("allowCreate", "false");

        EditorState editor = PaneFactory.getInstance().createEditor(descriptor, repository, binding);
        ElementChooser chooser = (ElementChooser) editor;
        // "Unspecified" on top, then the port types by name; the service is not a port type
        assertEquals(3, chooser.getChooserBox().getItemCount());
        assertNull(chooser.unwrapItem(chooser.getChooserBox().getItemAt(0)));
        assertSame(first, chooser.unwrapItem(chooser.getChooserBox().getItemAt(1)));
        assertSame(second, chooser.unwrapItem(chooser.getChooserBox().getItemAt(2)));
        assertFalse(chooser.isModified());

        chooser.getChooserBox().setSelectedItem(second);
        assertTrue(chooser.isModified());
        chooser.apply(new ForwardingNotifier());
        assertSame(second, binding.getModelPropertyByName("type").getValue());
        assertFalse(chooser.isModified());
    }
}
