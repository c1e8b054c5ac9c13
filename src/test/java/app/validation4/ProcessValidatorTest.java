package app.validation4;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

import app.bpmn.importing.BpmnExporter;
import app.diagram.BusinessProcessDiagramUI;
import app.model.ModelRegistry;
import app.project.Project2;

public class ProcessValidatorTest {

    /** The workflow export checks the process first: one with a named task but no start event is refused and no file is written. */
    @Test
    public void workflowExportRefusesProcessWithoutStartEvent() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        BusinessProcessDiagramUI process =
            (BusinessProcessDiagramUI) project.getDiagramModel().createDiagram("BusinessProcessDiagram");
        process.setName("Order");
        app.diagram.DiagramElement task = process.createShape("BPTask");
        task.setModelElement(project.getRepository().createElement("BPTask", task.getId()));
        File out = new File(File.createTempFile("order", ".dir").getPath() + ".wfm");

        assertFalse(new BpmnExporter().exportWorkflowmatic(null, process, out, project, null, true));
        assertFalse(out.exists());
    }
}
