package app.publisher;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.export.IconExporter;
import app.htmlelement.HtmlFileWriter;
import app.htmlwriter.HtmlPageWriter;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.report.export.ReportContext;
import app.report.layout.DefaultPageRenderer;
import report.table.LazyPage;

public class ElementPageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An element's page (the default page renderer's sections) is titled by its type and name. */
    @Test
    public void elementPageIsTitledByTypeAndName() throws Exception {
        Project2 project = new Project2();
        MemoryModelRepository repository = new MemoryModelRepository(project);
        ModelElement3 order = repository.createElement("Class", "Order");
        repository.createElement("Class", "Customer");

        ReportContext c = PublishEnvironment.createEnvironment(project, folder.getRoot());
        c.setIconExporter(new IconExporter(project));
        File file = new File(folder.getRoot(), "Order.html");
        HtmlFileWriter writer = new LazyPage(file.getPath(), c.getString("env_css_filename"), c.htmlOptions);
        new DefaultPageRenderer("Class").render(writer.getPage().getBody(), order, c);
        HtmlPageWriter.writeDocument(writer);
        writer.close();

        String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(html, html.contains("Class - Order"));
    }
}
