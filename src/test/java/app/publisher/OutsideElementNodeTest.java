package app.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.export.DiagramIconExporter;
import app.htmlelement.Element2;
import app.htmlelement.HtmlNode;
import app.model.MemoryModelRepository;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.project.Project2;
import app.report.export.ReportContext;

public class OutsideElementNodeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An element the report leaves out is shown by its name, with the names of published elements
     * in it linked; its own name is no link key of itself (that expanded it again, without end).
     */
    @Test(timeout = 20000)
    public void elementOutsideTheReportIsItsNameWithLinksToPublishedOnes() throws Exception {
        Project2 project = new Project2();
        MemoryModelRepository repository = (MemoryModelRepository) project.getRepository();
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 line = repository.createElement("Class", "Order Line");
        ReportContext c = PublishEnvironment.createEnvironment(project, folder.getRoot());
        c.setSelection(new PublishSelection(Collections.<Diagram2>emptyList(), Collections.singletonList(order),
                new ModelElement2[0], project));
        assertTrue(c.containsElement(order));

        HtmlNode node = DiagramIconExporter.elementNode(line, c);
        StringWriter out = new StringWriter();
        BufferedWriter w = new BufferedWriter(out);
        ((Element2) node).write(w, 0);
        w.flush();
        String html = out.toString();
        assertTrue(html, html.contains("Order</a>"));
        assertEquals(html, 1, html.split("<a ").length - 1);
        assertTrue(html, html.contains(" Line"));
    }
}
