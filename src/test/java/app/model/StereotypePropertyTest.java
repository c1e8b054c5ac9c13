package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Test;

import app.project.Project2;
import app.table.cell.StereotypeCellRenderer;
import model.property.ElementSelection;

/** A stereotype applied through the element's "stereotypes" property is seen by its readers. */
public class StereotypePropertyTest {

    @Test
    public void appliedStereotypeIsReadBack() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        PropertyModelElement element = (PropertyModelElement) repository.createElement("Class", "Order");
        ((StereotypeProperty) element.getModelPropertyByName("stereotypes")).addStereotype("entity", repository);
        assertTrue(element.hasStereotype("entity"));
        assertFalse(element.hasStereotype("control"));
    }

    /** The property pane's Stereotypes cell: <Unspecified> for a class with none, else its stereotypes. */
    @Test
    public void stereotypeCellShowsTheClassesStereotypes() {
        MemoryModelRepository repository = new MemoryModelRepository(new Project2());
        ModelElement3 plain = repository.createElement("Class", "Order");
        PropertyModelElement entity = (PropertyModelElement) repository.createElement("Class", "Item");
        ((StereotypeProperty) entity.getModelPropertyByName("stereotypes")).addStereotype("entity", repository);
        StereotypeCellRenderer renderer = new StereotypeCellRenderer(null);
        JTable table = new JTable();
        assertEquals("<Unspecified>", ((JLabel) renderer.getTableCellRendererComponent(table, new ElementSelection(plain), false, false, 0, 1)).getText());
        assertEquals("<<entity>>", ((JLabel) renderer.getTableCellRendererComponent(table, new ElementSelection(entity), false, false, 0, 1)).getText());
    }
}
