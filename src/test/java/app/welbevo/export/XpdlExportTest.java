package app.welbevo.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import app.diagram.Diagram2;
import app.model.ModelRegistry;
import app.project.Project2;

public class XpdlExportTest {

    /**
     * A business process diagram (imported from XPDL) is written back as an XPDL 2.1 package that
     * holds its start event and task as activities of its pool's process, with their shapes, so
     * that another project reads the diagram back.
     */
    @Test
    public void writesTheDiagramsActivities() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        project.initialize();
        File file = File.createTempFile("process", ".xpdl");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<Package Id='p1' Name='Orders'><PackageHeader><XPDLVersion>2.1</XPDLVersion></PackageHeader>"
            + "<Pools><Pool Id='pool1' Name='Orders' Process='wp1' BoundaryVisible='false'/></Pools>"
            + "<WorkflowProcesses><WorkflowProcess Id='wp1' Name='Handle Order'><Activities>"
            + "<Activity Id='a1' Name='Received'><Event><StartEvent Trigger='None'/></Event>"
            + "<NodeGraphicsInfos><NodeGraphicsInfo Width='30' Height='30'><Coordinates XCoordinate='20' YCoordinate='50'/></NodeGraphicsInfo></NodeGraphicsInfos></Activity>"
            + "<Activity Id='a3' Name='Done'><Event><EndEvent Result='None'/></Event>"
            + "<NodeGraphicsInfos><NodeGraphicsInfo Width='30' Height='30'><Coordinates XCoordinate='260' YCoordinate='50'/></NodeGraphicsInfo></NodeGraphicsInfos></Activity>"
            + "<Activity Id='a2' Name='Check Order'><Implementation><Task/></Implementation><NodeGraphicsInfos>"
            + "<NodeGraphicsInfo Width='90' Height='40'><Coordinates XCoordinate='120' YCoordinate='50'/></NodeGraphicsInfo>"
            + "</NodeGraphicsInfos></Activity></Activities></WorkflowProcess></WorkflowProcesses></Package>").getBytes(StandardCharsets.UTF_8));
        app.importer3.XpdlImporter.importFile(file, project, null, false, null, new app.task.BackgroundTask() {
            public void runImport() {
            }
        });

        ExportRequest request = new ExportRequest();
        request.setDocument(project);
        request.setDiagram((Diagram2) project.getRepository().getDiagramModel().getDiagrams().next());
        request.setVersion(ExportRequest.VERSION_2_1);
        ExportResult result = new ExportContext().importPackage(request);
        assertTrue(result.getId().contains("<XPDLVersion>2.1</XPDLVersion>"));
        assertTrue(result.getId().matches("(?s).*<WorkflowProcess .*<Activity [^>]*Name=\"Check Order\".*"));
        assertTrue(result.getId().matches("(?s).*<Activity [^>]*Name=\"Received\">\\s*<Event>\\s*<StartEvent.*"));

        // read back into another project, the task stands on a diagram again
        Files.write(file.toPath(), result.getId().getBytes(StandardCharsets.UTF_8));
        Project2 other = new Project2();
        other.initialize();
        app.importer3.XpdlImporter.importFile(file, other, null, false, null, new app.task.BackgroundTask() {
            public void runImport() {
            }
        });
        Diagram2 diagram = (Diagram2) other.getRepository().getDiagramModel().getDiagrams().next();
        assertEquals("Orders", diagram.getName());
        assertEquals(3, diagram.getDiagramElements().length);
    }

    /** An intermediate event and a gateway are written as an IntermediateEvent and a Route activity. */
    @Test
    public void writesIntermediateEventsAndGateways() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        project.initialize();
        File file = File.createTempFile("process", ".xpdl");
        file.deleteOnExit();
        Files.write(file.toPath(), ("<Package Id='p1' Name='Orders'><PackageHeader><XPDLVersion>2.1</XPDLVersion></PackageHeader>"
            + "<Pools><Pool Id='pool1' Name='Orders' Process='wp1' BoundaryVisible='false'/></Pools>"
            + "<WorkflowProcesses><WorkflowProcess Id='wp1' Name='Handle Order'><Activities>"
            + "<Activity Id='a1' Name='Wait'><Event><IntermediateEvent Trigger='None'/></Event>"
            + "<NodeGraphicsInfos><NodeGraphicsInfo Width='30' Height='30'><Coordinates XCoordinate='20' YCoordinate='50'/></NodeGraphicsInfo></NodeGraphicsInfos></Activity>"
            + "<Activity Id='a2' Name='Paid?'><Route/>"
            + "<NodeGraphicsInfos><NodeGraphicsInfo Width='30' Height='30'><Coordinates XCoordinate='120' YCoordinate='50'/></NodeGraphicsInfo></NodeGraphicsInfos></Activity>"
            + "</Activities></WorkflowProcess></WorkflowProcesses></Package>").getBytes(StandardCharsets.UTF_8));
        app.importer3.XpdlImporter.importFile(file, project, null, false, null, new app.task.BackgroundTask() {
            public void runImport() {
            }
        });

        ExportRequest request = new ExportRequest();
        request.setDocument(project);
        request.setDiagram((Diagram2) project.getRepository().getDiagramModel().getDiagrams().next());
        request.setVersion(ExportRequest.VERSION_2_1);
        String xpdl = new ExportContext().importPackage(request).getId();
        assertTrue(xpdl, xpdl.matches("(?s).*<Activity [^>]*Name=\"Wait\">\\s*<Event>\\s*<IntermediateEvent.*"));
        assertTrue(xpdl, xpdl.matches("(?s).*<Activity [^>]*Name=\"Paid\\?\">\\s*<Route.*"));
    }
}
