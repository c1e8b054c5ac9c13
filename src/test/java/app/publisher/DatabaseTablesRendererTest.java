package app.publisher;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.export.IconExporter;
import app.docs.table.DatabaseTablesRenderer;
import app.export.ExportFilter;
import app.export.ReferenceExporter;
import app.htmlelement.HtmlFileWriter;
import app.htmlwriter.HtmlPageWriter;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.report.export.ReportContext;
import app.task.BackgroundTask;
import report.table.LazyPage;

public class DatabaseTablesRendererTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A database diagram's page lists its tables, then a section per table with its columns. */
    @Test
    public void tablePageListsTheTableAndItsColumns() throws Exception {
        ModelRegistry.getInstance().initialize();
        Project2 project = new Project2();
        ModelElement3 table = project.getRepository().createElement("DBTable", "orders");
        table.createChild("DBColumn", "order_id");
        table.createChild("DBColumn", "total_amount");
        Diagram2 diagram = project.getDiagramModel().createDiagram("ERDiagram");
        diagram.setName("Shop");
        diagram.createShape("DBTable").setModelElement(table);

        ReportContext c = PublishEnvironment.createEnvironment(project, folder.getRoot());
        c.setSelection(new PublishSelection(Collections.singletonList(diagram), Collections.singletonList(table),
                new ModelElement2[0], project));
        c.setIconExporter(new IconExporter(project));
        ReferenceExporter exp = new ReferenceExporter(c.getString("env_absolute_report_dir"),
                new File(c.getString("env_absolute_image_dir")), 1, null, 4096, 4096);
        DiagramImageExporter.exportDiagrams(c, exp, new ExportFilter(), new BackgroundTask() {
            public void execute() {
            }
        });
        app.docs.DiagramPage page = c.getPageFactory().getDiagramPage(diagram, true);
        File file = new File(c.getString("env_absolute_content_dir"), page.getFileName());
        HtmlFileWriter writer = new LazyPage(file.getPath(), c.getString("env_css_filename"), c.htmlOptions);
        new DatabaseTablesRenderer().render(writer.getPage(), page, c);
        HtmlPageWriter.writeDocument(writer);
        writer.close();

        String html = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(html, html.contains("Database Tables"));
        assertTrue(html, html.indexOf("order_id") > html.indexOf("orders"));
        assertTrue(html, html.contains("total_amount"));
    }
}
