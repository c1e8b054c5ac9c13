package app.doc.tables;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedWriter;
import java.io.StringWriter;

import org.junit.Test;

import app.htmlelement.Div;
import app.model.EnumerationLiteral;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.Slot;
import app.model.ValueSpecification;
import app.project.Project2;
import app.report.export.ReportContext;

public class EnumerationSectionTest {

    private static String render(ModelElement3 enumeration) throws Exception {
        Div container = new Div();
        new EnumerationSection().render(container, enumeration, new ReportContext());
        StringWriter out = new StringWriter();
        BufferedWriter writer = new BufferedWriter(out);
        container.write(writer, 0);
        writer.flush();
        return out.toString();
    }

    /** A literal's slots are listed in its table: the feature each fills, and the value it gives. */
    @Test
    public void literalTableListsItsSlots() throws Exception {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 colour = repository.createElement("Class", "Colour");
        EnumerationLiteral red = (EnumerationLiteral) repository.createElement("EnumerationLiteral", "RED");
        colour.addChild(red);
        ModelElement3 code = repository.createElement("Attribute", "hexCode");
        ValueSpecification value = (ValueSpecification) repository.createElement("CompositeValueSpecification");
        value.setValue("FF0000");
        Slot slot = (Slot) repository.createElement("Slot");
        slot.setDefiningFeature(code);
        slot.getModelPropertyAsMetaModelElementCollection("values", true).addMetaModelElement(value);
        red.getSlots(true).addMetaModelElement(slot);

        String html = render(colour);

        assertTrue(html, html.contains("RED"));
        assertTrue(html, html.contains("hexCode"));
        assertTrue(html, html.contains("FF0000"));
    }

    /** A literal without slots gets no slots row. */
    @Test
    public void literalWithoutSlotsHasNoSlotRow() throws Exception {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 colour = repository.createElement("Class", "Colour");
        colour.addChild(repository.createElement("EnumerationLiteral", "BLUE"));

        String html = render(colour);

        assertTrue(html, html.contains("BLUE"));
        assertFalse(html, html.contains("hexCode"));
    }
}
