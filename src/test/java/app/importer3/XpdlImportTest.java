package app.importer3;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.Classifier;
import app.model.ModelRegistry;
import app.project.Project2;

public class XpdlImportTest {

    /**
     * A plain XPDL 2.1 file with one process (a start event, a task, an end event and the two
     * transitions between them) comes into the project as a business process diagram holding
     * the three shapes, the task joined to the events by the two sequence flows.
     */
    @Test
    public void importsTheActivitiesAndTransitionsOfAProcess() throws Exception {
        File file = File.createTempFile("process", ".xpdl");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<Package xmlns='http://www.wfmc.org/2008/XPDL2.1' Id='p1' Name='Orders'>"
            + "<PackageHeader><XPDLVersion>2.1</XPDLVersion><Vendor>Other</Vendor></PackageHeader>"
            + "<Pools><Pool Id='pool1' Name='Orders' Process='wp1' BoundaryVisible='false'/></Pools>"
            + "<WorkflowProcesses><WorkflowProcess Id='wp1' Name='Handle Order'><Activities>"
            + act("a1", "Received", "<Event><StartEvent Trigger='None'/></Event>", 20)
            + act("a2", "Check Order", "<Implementation><Task/></Implementation>", 120)
            + act("a3", "Done", "<Event><EndEvent Result='None'/></Event>", 260)
            + "</Activities><Transitions>"
            + "<Transition Id='t1' From='a1' To='a2'/><Transition Id='t2' From='a2' To='a3'/>"
            + "</Transitions></WorkflowProcess></WorkflowProcesses></Package>").getBytes(StandardCharsets.UTF_8));

        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        project.initialize();
        new ImportXpdlTask(project, file, null, null).runImport();

        Diagram2 diagram = (Diagram2) project.getRepository().getDiagramModel().getDiagrams().next();
        List<String> names = new ArrayList<String>();
        Classifier task = null;
        for (DiagramElement shape : diagram.getDiagramElements()) {
            names.add(shape.getModelElement().getName());
            if ("Check Order".equals(shape.getModelElement().getName())) {
                task = (Classifier) shape.getModelElement();
            }
        }
        assertEquals(Arrays.asList("Received", "Check Order", "Done"), names);
        assertEquals(1, task.toRelationshipCount());
        assertEquals(1, task.fromRelationshipCount());
    }

    /** A transition's condition type, written in upper case as XPDL does, reads the same under a Turkish locale. */
    @Test
    public void readsAnUpperCaseConditionTypeUnderATurkishLocale() throws Exception {
        File file = File.createTempFile("process", ".xpdl");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<Package xmlns='http://www.wfmc.org/2008/XPDL2.1' Id='p1' Name='Orders'>"
            + "<PackageHeader><XPDLVersion>2.1</XPDLVersion><Vendor>Other</Vendor></PackageHeader>"
            + "<Pools><Pool Id='pool1' Name='Orders' Process='wp1' BoundaryVisible='false'/></Pools>"
            + "<WorkflowProcesses><WorkflowProcess Id='wp1' Name='Handle Order'><Activities>"
            + act("a1", "Received", "<Event><StartEvent Trigger='None'/></Event>", 20)
            + act("a2", "Check Order", "<Implementation><Task/></Implementation>", 120)
            + "</Activities><Transitions><Transition Id='t1' From='a1' To='a2'>"
            + "<Condition Type='CONDITION'><Expression>paid</Expression></Condition></Transition>"
            + "</Transitions></WorkflowProcess></WorkflowProcesses></Package>").getBytes(StandardCharsets.UTF_8));

        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        Project2 project = new Project2();
        try {
            ModelRegistry.getInstance().initialize();
            project.initialize();
            new ImportXpdlTask(project, file, null, null).runImport();
        } finally {
            java.util.Locale.setDefault(locale);
        }

        Diagram2 diagram = (Diagram2) project.getRepository().getDiagramModel().getDiagrams().next();
        for (DiagramElement shape : diagram.getDiagramElements()) {
            if ("Check Order".equals(shape.getModelElement().getName())) {
                Classifier task = (Classifier) shape.getModelElement();
                assertEquals(1, ((app.model.SequenceConnection) task.getToRelationshipAt(0)).getConditionType());
                return;
            }
        }
        throw new AssertionError("no task on the diagram");
    }

    private static String act(String id, String name, String kind, int x) {
        return "<Activity Id='" + id + "' Name='" + name + "'>" + kind
            + "<NodeGraphicsInfos><NodeGraphicsInfo Width='90' Height='40'><Coordinates XCoordinate='" + x
            + "' YCoordinate='50'/></NodeGraphicsInfo></NodeGraphicsInfos></Activity>";
    }
}
