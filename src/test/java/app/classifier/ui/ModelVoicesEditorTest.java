package app.classifier.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class ModelVoicesEditorTest {

    /** A recorded voice is kept as a voice of the element and listed by the page's voices editor. */
    @Test
    public void aKeptRecordingIsListedAsAVoiceOfTheElement() {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getRepository();
        ModelElement3 task = repository.createElement("PERTTask", "Design");
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setPropertyName("voices");
        descriptor.setEditorClass("ModelVoicesEditor");
        ModelVoicesEditor editor = (ModelVoicesEditor) PaneFactory.getInstance().createEditor(descriptor, repository, task);
        assertEquals(0, editor.getVoiceNames().getSize());

        ModelVoicesEditor.keep(task, project, new byte[3200]);
        editor.refresh();
        assertEquals(1, editor.getVoiceNames().getSize());
        assertEquals("Voice 1", editor.getVoiceNames().getElementAt(0));
    }
}
