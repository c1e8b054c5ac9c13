package app.validation4;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram.BusinessProcessDiagramUI;
import app.message.MessageLog;
import app.model.ModelRegistry;
import app.project.Project2;

public class ProcessValidatorTest {

    /** A process with a task but no start event is refused, and both faults are reported. */
    @Test
    public void processWithoutStartEventIsInvalid() {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        BusinessProcessDiagramUI process =
            (BusinessProcessDiagramUI) project.getDiagramModel().createDiagram("BusinessProcessDiagram");
        process.setName("Order");
        app.diagram.DiagramElement task = process.createShape("BPTask");
        task.setModelElement(project.getRepository().createElement("BPTask", task.getId()));
        MessageLog log = new MessageLog();

        assertFalse(new ProcessValidator().validate(process, log));

        String text = log.getText();
        assertTrue(text, text.contains("Your Order has no start event"));
        assertTrue(text, text.contains("has no out-going flow"));
    }
}
