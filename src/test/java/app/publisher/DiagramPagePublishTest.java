package app.publisher;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.docs.DiagramPage;
import app.export.ExportFilter;
import app.export.ReferenceExporter;
import app.htmlelement.HtmlFileWriter;
import app.htmlwriter.HtmlPageWriter;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.project.Project2;
import app.report.export.ReportContext;
import app.task.BackgroundTask;
import report.table.LazyPage;

public class DiagramPagePublishTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Publishing a diagram writes its image into the output's images folder and its page, titled by
     * the diagram and showing that image, into the content folder (ProjectPublisher's steps).
     */
    @Test
    public void diagramIsPublishedAsImageAndPage() throws Exception {
        Project2 project = new Project2();
        Diagram2 diagram = new MemoryDiagram("ClassDiagram");
        diagram.setName("Orders");
        project.getDiagramModel().addDiagram(diagram);
        diagram.createShape("Class").setBounds(20, 30, 60, 40);

        ReportContext c = PublishEnvironment.createEnvironment(project, folder.getRoot());
        c.setSelection(new PublishSelection(Collections.singletonList(diagram), Collections.<ModelElement3>emptyList(),
                new ModelElement2[0], project));
        ReferenceExporter exp = new ReferenceExporter(c.getString("env_absolute_report_dir"),
                new File(c.getString("env_absolute_image_dir")), 1, null, 4096, 4096);
        DiagramImageExporter.exportDiagrams(c, exp, new ExportFilter(), new BackgroundTask() {
            public void execute() {
            }
        });

        DiagramPage page = c.getPageFactory().getDiagramPage(diagram, true);
        File file = new File(c.getString("env_absolute_content_dir"), page.getFileName());
        HtmlFileWriter writer = new LazyPage(file.getPath(), c.getString("env_css_filename"), c.htmlOptions);
        new app.docs.table.DiagramPage().render(writer.getPage(), page, c);
        HtmlPageWriter.writeDocument(writer);
        writer.close();

        assertTrue(new File(c.getString("env_absolute_image_dir"), "Orders.png").isFile());
        String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(html, html.contains("Orders") && html.contains("images/Orders.png"));
    }
}
