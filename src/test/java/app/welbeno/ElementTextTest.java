package app.welbeno;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.project.Project2;
import app.report.export.ReportContext;

public class ElementTextTest {

    /** The names of model elements in a report's text become links to their pages; other words stay. */
    @Test
    public void linksTheNamesOfModelElementsInAText() {
        Project2 project = new Project2();
        MemoryModelRepository repository = new MemoryModelRepository(project);
        ModelElement3 order = repository.createElement("Class", "Order");
        ModelElement3 line = repository.createElement("Class", "Order Line");
        ReportContext context = new ReportContext();
        context.setProperty(ReportContext.ENV_VPP_PRJ, project);
        context.setProperty(ReportContext.ENV_CONTENT_PANE_NAME, "_content_pane");

        String html = ElementText.formatTextWithRefs("An Order has an Order Line; Orders vary.", context, repository);

        assertEquals("An <a href=\"Class_" + order.getId() + ".html\" class=\"ItemLink\">Order</a> has an "
                + "<a href=\"Class_" + line.getId() + ".html\" class=\"ItemLink\">Order Line</a>; Orders vary.",
                html.replaceAll("\\s*\\n\\s*", ""));
    }
}
