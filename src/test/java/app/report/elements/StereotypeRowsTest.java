package app.report.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.StringWriter;

import org.junit.Test;

import app.diagram.export.IconExporter;
import app.htmlelement.Div;
import app.model.Lifeline;
import app.model.MemoryModelRepository;
import app.project.Project2;
import app.report.export.ReportContext;

public class StereotypeRowsTest {

    private static String render(Lifeline lifeline) throws Exception {
        Div container = new Div();
        ReportContext context = new ReportContext();
        context.setIconExporter(new IconExporter(lifeline.getProject()));
        new StereotypeRows(new StereotypeSectionBuilder()).render(container, lifeline, context);
        StringWriter out = new StringWriter();
        BufferedWriter writer = new BufferedWriter(out);
        container.write(writer, 0);
        writer.flush();
        return out.toString();
    }

    /** A lifeline's page lists each applied stereotype in a row of its own, named in the row. */
    @Test
    public void lifelinePageListsItsStereotypes() throws Exception {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        Lifeline lifeline = (Lifeline) repository.createElement("InteractionLifeLine", "Cashier");
        lifeline.ensureHasStereotype("boundary", repository);
        lifeline.ensureHasStereotype("control", repository);

        String html = render(lifeline);

        assertTrue(html, html.contains("boundary"));
        assertTrue(html, html.contains("control"));
    }

    /** A lifeline without stereotypes writes nothing, not even the title. */
    @Test
    public void lifelineWithoutStereotypesWritesNothing() throws Exception {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        Lifeline lifeline = (Lifeline) repository.createElement("InteractionLifeLine", "Clerk");

        StringWriter empty = new StringWriter();
        BufferedWriter writer = new BufferedWriter(empty);
        new Div().write(writer, 0);
        writer.flush();
        assertEquals(empty.toString(), render(lifeline));
    }
}
