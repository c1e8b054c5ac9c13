package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Test;

import app.dependents.ForwardingNotifier;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.undo4.UndoHost;
import app.undo4.UndoManager2;

public class CheckTextPropertyEditorTest {

    /** The editor of the "abstract" check box and the "pmLastModified" text, as a pane builds it. */
    private static CheckTextPropertyEditor editorFor(MemoryModelRepository repository, ModelElement3 element) {
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setComponentType("BooleanStringPropertyEditor");
        descriptor.setParameter("booleanPropName", "abstract");
        descriptor.setParameter("booleanPropCaption", "Abstract");
        descriptor.setParameter("booleanPropWidth", "80");
        descriptor.setParameter("stringPropName", "pmLastModified");
        descriptor.setParameter("stringPropCaption", "Modified:");
        descriptor.setParameter("stringPropWidth", "60");
        return (CheckTextPropertyEditor)
                PaneFactory.getInstance().createEditor(descriptor, repository, element);
    }

    @Test
    public void theCheckBoxAndTextAreAppliedAsOneUndoableStep() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 element = repository.createElement("Class", "Order");
        element.getModelPropertyByName("pmLastModified").setValue("yesterday");
        CheckTextPropertyEditor editor = editorFor(repository, element);
        assertFalse(editor.isModified());

        UndoManager2.setSyncHandler((UndoHost) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {UndoHost.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null));
        UndoManager2 undo = UndoManager2.getCurrent();
        int steps = undo.undoCount();
        editor.setChecked(true);
        editor.setText("today");
        assertTrue(editor.isModified());
        editor.apply(new ForwardingNotifier());
        assertEquals(Boolean.TRUE, element.getModelPropertyByName("abstract").getValue());
        assertEquals("today", element.getModelPropertyByName("pmLastModified").getValue());
        assertFalse(editor.isModified());
        assertEquals(steps + 1, undo.undoCount());

        undo.undo();
        assertEquals(Boolean.FALSE, element.getModelPropertyByName("abstract").getValue());
        assertEquals("yesterday", element.getModelPropertyByName("pmLastModified").getValue());
    }

    @Test
    public void anUnsetTextLeftEmptyIsNotAModification() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 element = repository.createElement("Class", "Order");
        element.getModelPropertyByName("pmLastModified").setValue(null);
        CheckTextPropertyEditor editor = editorFor(repository, element);
        assertFalse(editor.isModified());
    }
}
