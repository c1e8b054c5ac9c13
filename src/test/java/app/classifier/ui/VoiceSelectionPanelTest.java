package app.classifier.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dependents.Context2;
import app.dependents.EditorPage;
import app.dependents.ModelPage;
import app.dependents.PaneFactory;
import app.dependents.PropertyEditor;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;

public class VoiceSelectionPanelTest {

    private static PropertyEditor descriptor(String property, String kind) {
        PropertyEditor descriptor = new PropertyEditor();
        descriptor.setPropertyName(property);
        descriptor.setEditorClass(kind);
        return descriptor;
    }

    /** On the PERT task page the description selects the voice it names in the voices editor. */
    @Test
    public void theDescriptionSelectsTheVoiceItNames() {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getRepository();
        ModelElement3 task = repository.createElement("PERTTask", "Design");
        ModelVoicesEditor.keep(task, project, new byte[3200]);
        ModelVoicesEditor.keep(task, project, new byte[3200]);
        task.setModelPropertyAsString("documentation", "Listen to Voice 2 first.");

        EditorPage pageDescriptor = new EditorPage();
        pageDescriptor.addComponent(descriptor("documentation", "ModelDocumentationEditor"));
        pageDescriptor.addComponent(descriptor("voices", "ModelVoicesEditor"));
        ModelPage page = PaneFactory.getInstance().createContainer(pageDescriptor, repository, task, new Context2());
        page.createContents();
        ModelVoicesEditor voices = (ModelVoicesEditor) page.findEditor("voices");
        VoiceSelectionPanel description = (VoiceSelectionPanel) page.findEditor("documentation");
        assertEquals(2, voices.getVoiceNames().getSize());

        assertTrue(description.selectInitialVoice());
        assertEquals(1, voices.getSelectedVoice());
    }
}
