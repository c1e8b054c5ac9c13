package app.publisher;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.diagram.export.IconExporter;
import app.project.Project2;
import app.report.export.ReportContext;
import report.menu.ReportGenerator;

public class NavigatorPagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
    }

    /** The report's index, its diagram navigator and the menu of class diagrams lead to the project's class diagram. */
    @Test
    public void navigatorAndMenuListTheClassDiagram() throws Exception {
        Project2 project = new Project2();
        Diagram2 diagram = new MemoryDiagram("ClassDiagram");
        diagram.setName("Orders");
        project.getDiagramModel().addDiagram(diagram);
        diagram.createShape("Class").setBounds(20, 30, 60, 40);

        ReportContext c = PublishEnvironment.createEnvironment(project, folder.getRoot());
        c.setIconExporter(new IconExporter(project));
        ReportGenerator.generateReport(c);

        File content = new File(c.getString("env_absolute_content_dir"));
        assertTrue(read(folder.getRoot(), "index.html").contains("diagram_navigator.html"));
        assertTrue(read(content, "diagram_navigator.html").contains("href=\"ClassDiagram_menu.html\""));
        assertTrue(read(content, "ClassDiagram_menu.html").contains("Orders"));
    }
}
